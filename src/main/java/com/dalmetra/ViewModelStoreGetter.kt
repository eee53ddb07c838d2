/*
 * Returns the activity's view-model store each time it is invoked as a Function0.
 */
package com.dalmetra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter internal constructor(private val activity: ComponentActivity) :
  Function0<ViewModelStore> {
  override operator fun invoke() = activity.viewModelStore
}

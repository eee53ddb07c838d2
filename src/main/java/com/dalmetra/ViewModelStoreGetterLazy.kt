/*
 * Reads the activity's view-model store when invoked, not when the object is constructed.
 */
package com.dalmetra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetterLazy internal constructor(private val activity: ComponentActivity) :
  Function0<ViewModelStore> {
  override operator fun invoke() = activity.viewModelStore
}

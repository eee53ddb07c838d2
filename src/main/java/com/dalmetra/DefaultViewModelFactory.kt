/*
 * Hands back the activity's default view-model factory each time it is invoked as a Function0.
 */
package com.dalmetra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory internal constructor(private val activity: ComponentActivity) :
  Function0<ViewModelProvider.Factory> {
  override operator fun invoke() = activity.defaultViewModelProviderFactory
}

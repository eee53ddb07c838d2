/*
 * Reads the activity's default ViewModelProvider factory when invoked, not when the object is
 * constructed.
 */
package com.dalmetra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryLazy internal constructor(private val activity: ComponentActivity) :
  Function0<ViewModelProvider.Factory> {
  override operator fun invoke() = activity.defaultViewModelProviderFactory
}

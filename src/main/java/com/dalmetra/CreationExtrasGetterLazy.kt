/*
 * Reads the activity's default creation extras when invoked, not when the object is built.
 */
package com.dalmetra

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetterLazy internal constructor(private val activity: ComponentActivity) :
  Function0<CreationExtras> {
  override operator fun invoke() = activity.defaultViewModelCreationExtras
}

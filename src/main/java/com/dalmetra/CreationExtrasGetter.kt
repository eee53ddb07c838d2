/*
 * Supplies the activity's default view-model creation extras each time it is invoked as a
 * Function0.
 */
package com.dalmetra

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter internal constructor(private val activity: ComponentActivity) :
  Function0<CreationExtras> {
  override operator fun invoke() = activity.defaultViewModelCreationExtras
}

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Adds the creation callback to these extras
 */
fun <VMF> MutableCreationExtras.addCreationCallback(callback: (VMF) -> ViewModel): CreationExtras {
  set(
    HiltViewModelFactory.CREATION_CALLBACK_KEY
  ) { callback(it as VMF) }
  return this
}

/**
 * Returns a copy of these extras with the creation callback added
 */
fun <VMF> CreationExtras.withCreationCallback(callback: (VMF) -> ViewModel) =
  MutableCreationExtras(this).addCreationCallback(callback)

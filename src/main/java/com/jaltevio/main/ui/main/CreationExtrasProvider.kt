/*
 * Supplies ViewModel creation extras lazily, preferring the given producer and otherwise using the
 * activity's default extras.
 */
package com.jaltevio.main.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    /**
     * Only a null producer triggers the fallback, and the producer runs again on every call.
     */
    override operator fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

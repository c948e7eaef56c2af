/*
 * Returned from a Compose DisposableEffect, it detaches the given LifecycleResumeObserver from the
 * owner's lifecycle when the effect is disposed.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleResumeObserver
) :
    DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

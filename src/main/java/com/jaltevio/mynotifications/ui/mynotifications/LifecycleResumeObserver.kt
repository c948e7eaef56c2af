package com.jaltevio.mynotifications.ui.mynotifications

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Re-reads the notification state when the screen comes back, e.g. from the system's notification settings. */
class LifecycleResumeObserver(private val onResumed: () -> Unit) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        onResumed()
    }
}

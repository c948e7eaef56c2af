// Stand-in for MVIKotlin's core module (not served): bindings that start and stop with a lifecycle.
package com.arkivanov.mvikotlin.core.binder

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe

interface Binder {
    fun start()

    fun stop()
}

enum class BinderLifecycleMode {
    CREATE_DESTROY,
    START_STOP,
    RESUME_PAUSE
}

fun Binder.attachTo(lifecycle: Lifecycle, mode: BinderLifecycleMode): Binder {
    when (mode) {
        BinderLifecycleMode.CREATE_DESTROY -> lifecycle.subscribe(onCreate = ::start, onDestroy = ::stop)
        BinderLifecycleMode.START_STOP -> lifecycle.subscribe(onStart = ::start, onStop = ::stop)
        BinderLifecycleMode.RESUME_PAUSE -> lifecycle.subscribe(onResume = ::resume, onPause = ::stop)
    }
    return this
}

private fun Binder.resume() = start()

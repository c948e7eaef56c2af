// Stand-in for MVIKotlin's coroutines extensions (not served): binding flows to views and stores.
package com.arkivanov.mvikotlin.extensions.coroutines

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.binder.attachTo
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

interface BindingsBuilder {
    infix fun <T> Flow<T>.bindTo(consumer: suspend (T) -> Unit)

    infix fun <T : Any> Flow<T>.bindTo(viewRenderer: ViewRenderer<T>) {
        this bindTo { value: T -> viewRenderer.render(value) }
    }

    infix fun <T : Any> Flow<T>.bindTo(store: Store<T, *, *>) {
        this bindTo { value: T -> store.accept(value) }
    }
}

fun bind(mainContext: CoroutineContext = Dispatchers.Main, builder: BindingsBuilder.() -> Unit): Binder {
    val bindings = ArrayList<Binding<*>>()
    object : BindingsBuilder {
        override fun <T> Flow<T>.bindTo(consumer: suspend (T) -> Unit) {
            bindings += Binding(this, consumer)
        }
    }.builder()

    return object : Binder {
        private var scope: CoroutineScope? = null

        override fun start() {
            scope?.cancel()
            scope = CoroutineScope(mainContext + Job()).apply {
                bindings.forEach { binding -> launch(start = CoroutineStart.UNDISPATCHED) { binding.collect() } }
            }
        }

        override fun stop() {
            scope?.cancel()
            scope = null
        }
    }
}

fun bind(
    lifecycle: Lifecycle,
    mode: BinderLifecycleMode,
    mainContext: CoroutineContext = Dispatchers.Main,
    builder: BindingsBuilder.() -> Unit,
): Binder = bind(mainContext, builder).attachTo(lifecycle, mode)

private class Binding<T>(private val source: Flow<T>, private val consumer: suspend (T) -> Unit) {
    suspend fun collect() {
        source.collect { consumer(it) }
    }
}

// Stand-in for MVIKotlin's coroutines extensions (not served): bootstrappers with a coroutine scope.
package com.arkivanov.mvikotlin.extensions.coroutines

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class CoroutineBootstrapper<Action : Any>(
    mainContext: CoroutineContext = Dispatchers.Main
) : Bootstrapper<Action> {

    private var actionConsumer: ((Action) -> Unit)? = null

    protected val scope: CoroutineScope = CoroutineScope(mainContext)

    final override fun init(actionConsumer: (Action) -> Unit) {
        this.actionConsumer = actionConsumer
    }

    protected fun dispatch(action: Action) {
        requireNotNull(actionConsumer).invoke(action)
    }

    override fun dispose() {
        scope.cancel()
    }
}

interface CoroutineBootstrapperScope<in Action : Any> : CoroutineScope {
    fun dispatch(action: Action)
}

fun <Action : Any> coroutineBootstrapper(
    mainContext: CoroutineContext = Dispatchers.Main,
    action: suspend CoroutineBootstrapperScope<Action>.() -> Unit,
): Bootstrapper<Action> = DslBootstrapper(mainContext, action)

private class DslBootstrapper<Action : Any>(
    mainContext: CoroutineContext,
    private val action: suspend CoroutineBootstrapperScope<Action>.() -> Unit,
) : CoroutineBootstrapper<Action>(mainContext) {
    override fun invoke() {
        val bootstrapperScope =
            object : CoroutineBootstrapperScope<Action>, CoroutineScope by scope {
                override fun dispatch(action: Action) {
                    this@DslBootstrapper.dispatch(action)
                }
            }
        scope.launch { bootstrapperScope.action() }
    }
}

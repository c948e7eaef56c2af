// Stand-in for MVIKotlin's coroutines extensions (not served): the executor DSL (onIntent/onAction handlers).
package com.arkivanov.mvikotlin.extensions.coroutines

import com.arkivanov.mvikotlin.core.store.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

interface CoroutineExecutorScope<out State : Any, in Message : Any, in Label : Any> : CoroutineScope {
    val state: State

    fun dispatch(message: Message)

    fun publish(label: Label)
}

class ExecutorBuilder<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> @PublishedApi internal constructor() {
    @PublishedApi
    internal val intentHandlers = ArrayList<CoroutineExecutorScope<State, Message, Label>.(Intent) -> Boolean>()

    @PublishedApi
    internal val actionHandlers = ArrayList<CoroutineExecutorScope<State, Message, Label>.(Action) -> Boolean>()

    inline fun <reified T : Intent> onIntent(noinline handler: CoroutineExecutorScope<State, Message, Label>.(intent: T) -> Unit) {
        intentHandlers += { intent ->
            if (intent is T) {
                handler(intent)
                true
            } else {
                false
            }
        }
    }

    inline fun <reified T : Action> onAction(noinline handler: CoroutineExecutorScope<State, Message, Label>.(action: T) -> Unit) {
        actionHandlers += { action ->
            if (action is T) {
                handler(action)
                true
            } else {
                false
            }
        }
    }
}

fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> coroutineExecutorFactory(
    mainContext: CoroutineContext = Dispatchers.Main,
    block: ExecutorBuilder<Intent, Action, State, Message, Label>.() -> Unit,
): () -> Executor<Intent, Action, State, Message, Label> {
    val builder = ExecutorBuilder<Intent, Action, State, Message, Label>().apply(block)
    return { DslExecutor(mainContext, builder.intentHandlers.toList(), builder.actionHandlers.toList()) }
}

private class DslExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
    mainContext: CoroutineContext,
    private val intentHandlers: List<CoroutineExecutorScope<State, Message, Label>.(Intent) -> Boolean>,
    private val actionHandlers: List<CoroutineExecutorScope<State, Message, Label>.(Action) -> Boolean>,
) : CoroutineExecutor<Intent, Action, State, Message, Label>(mainContext) {

    private val executorScope =
        object : CoroutineExecutorScope<State, Message, Label>, CoroutineScope by scope {
            override val state: State
                get() = currentState()

            override fun dispatch(message: Message) {
                this@DslExecutor.dispatch(message)
            }

            override fun publish(label: Label) {
                this@DslExecutor.publish(label)
            }
        }

    private var currentState: () -> State = { error("Executor is not initialized") }

    override fun executeIntent(intent: Intent, getState: () -> State) {
        currentState = getState
        intentHandlers.firstOrNull { executorScope.it(intent) }
    }

    override fun executeAction(action: Action, getState: () -> State) {
        currentState = getState
        actionHandlers.firstOrNull { executorScope.it(action) }
    }
}

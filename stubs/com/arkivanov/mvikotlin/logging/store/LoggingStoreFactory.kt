// Stand-in for MVIKotlin's logging module (com.arkivanov.mvikotlin:mvikotlin-logging, not served): logs what a store does.
package com.arkivanov.mvikotlin.logging.store

import android.util.Log
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

fun interface Logger {
    fun log(text: String)
}

private val DefaultLogger = Logger { Log.d("MVIKotlin", it) }

class LoggingStoreFactory(
    private val delegate: StoreFactory,
    private val logger: Logger = DefaultLogger,
) : StoreFactory {
    override fun <Intent : Any, Action : Any, Message : Any, State : Any, Label : Any> create(
        name: String?,
        autoInit: Boolean,
        initialState: State,
        bootstrapper: Bootstrapper<Action>?,
        executorFactory: () -> Executor<Intent, Action, State, Message, Label>,
        reducer: Reducer<State, Message>,
    ): Store<Intent, State, Label> {
        if (name == null) {
            return delegate.create(name, autoInit, initialState, bootstrapper, executorFactory, reducer)
        }
        val store = delegate.create(
            name = name,
            autoInit = false,
            initialState = initialState,
            bootstrapper = bootstrapper?.let { LoggingBootstrapper(it, name) },
            executorFactory = { LoggingExecutor(executorFactory(), name) },
            reducer = Reducer { message ->
                with(reducer) { reduce(message) }.also { logger.log("$name (state): $it") }
            },
        )
        if (autoInit) store.init()
        return store
    }

    private inner class LoggingBootstrapper<Action : Any>(
        private val delegate: Bootstrapper<Action>,
        private val name: String,
    ) : Bootstrapper<Action> {
        override fun init(actionConsumer: (Action) -> Unit) {
            delegate.init { action ->
                logger.log("$name (action): $action")
                actionConsumer(action)
            }
        }

        override fun invoke() = delegate.invoke()

        override fun dispose() = delegate.dispose()
    }

    private inner class LoggingExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
        private val delegate: Executor<Intent, Action, State, Message, Label>,
        private val name: String,
    ) : Executor<Intent, Action, State, Message, Label> {
        override fun init(callbacks: Executor.Callbacks<State, Message, Label>) {
            delegate.init(
                object : Executor.Callbacks<State, Message, Label> {
                    override val state: State
                        get() = callbacks.state

                    override fun onMessage(message: Message) {
                        logger.log("$name (message): $message")
                        callbacks.onMessage(message)
                    }

                    override fun onLabel(label: Label) {
                        logger.log("$name (label): $label")
                        callbacks.onLabel(label)
                    }
                }
            )
        }

        override fun executeIntent(intent: Intent) {
            logger.log("$name (intent): $intent")
            delegate.executeIntent(intent)
        }

        override fun executeAction(action: Action) = delegate.executeAction(action)

        override fun dispose() = delegate.dispose()
    }
}

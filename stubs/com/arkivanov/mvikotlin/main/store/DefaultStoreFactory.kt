// Stand-in for MVIKotlin's main module (com.arkivanov.mvikotlin:mvikotlin-main, not served): the default store.
package com.arkivanov.mvikotlin.main.store

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.BehaviorSubject
import com.arkivanov.mvikotlin.rx.internal.PublishSubject

class DefaultStoreFactory : StoreFactory {
    override fun <Intent : Any, Action : Any, Message : Any, State : Any, Label : Any> create(
        name: String?,
        autoInit: Boolean,
        initialState: State,
        bootstrapper: Bootstrapper<Action>?,
        executorFactory: () -> Executor<Intent, Action, State, Message, Label>,
        reducer: Reducer<State, Message>,
    ): Store<Intent, State, Label> =
        DefaultStore(initialState, bootstrapper, executorFactory(), reducer).apply {
            if (autoInit) init()
        }
}

/**
 * In this stub, calls run on whichever thread makes them. MVIKotlin's own DefaultStore asserts
 * main-thread use in accept, init and dispose when its main-thread checks are enabled.
 */
internal class DefaultStore<Intent : Any, Action : Any, Message : Any, State : Any, Label : Any>(
    initialState: State,
    private val bootstrapper: Bootstrapper<Action>?,
    private val executor: Executor<Intent, Action, State, Message, Label>,
    private val reducer: Reducer<State, Message>,
) : Store<Intent, State, Label> {

    private val stateSubject = BehaviorSubject(initialState)
    private val labelSubject = PublishSubject<Label>()
    private var isInitialized = false
    override var isDisposed = false
        private set

    override val state: State
        get() = stateSubject.value

    override fun states(observer: Observer<State>): Disposable = stateSubject.subscribe(observer)

    override fun labels(observer: Observer<Label>): Disposable = labelSubject.subscribe(observer)

    override fun accept(intent: Intent) {
        if (!isDisposed) executor.executeIntent(intent)
    }

    override fun init() {
        if (isInitialized || isDisposed) return
        isInitialized = true
        executor.init(
            object : Executor.Callbacks<State, Message, Label> {
                override val state: State
                    get() = stateSubject.value

                override fun onMessage(message: Message) {
                    if (isDisposed) return
                    val newState = with(reducer) { stateSubject.value.reduce(message) }
                    stateSubject.onNext(newState)
                }

                override fun onLabel(label: Label) {
                    if (!isDisposed) labelSubject.onNext(label)
                }
            }
        )
        bootstrapper?.init { action -> if (!isDisposed) executor.executeAction(action) }
        bootstrapper?.invoke()
    }

    override fun dispose() {
        if (isDisposed) return
        isDisposed = true
        bootstrapper?.dispose()
        executor.dispose()
        stateSubject.onComplete()
        labelSubject.onComplete()
    }
}

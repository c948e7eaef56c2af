// Stand-in for MVIKotlin's core module (not served): builds stores.
package com.arkivanov.mvikotlin.core.store

interface StoreFactory {
    fun <Intent : Any, Action : Any, Message : Any, State : Any, Label : Any> create(
        name: String? = null,
        autoInit: Boolean = true,
        initialState: State,
        bootstrapper: Bootstrapper<Action>? = null,
        executorFactory: () -> Executor<Intent, Action, State, Message, Label>,
        reducer: Reducer<State, Message> = bypassReducer(),
    ): Store<Intent, State, Label>
}

// Stand-in for MVIKotlin's coroutines extensions (not served): stores and views as flows.
package com.arkivanov.mvikotlin.extensions.coroutines

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

val <State : Any> Store<*, State, *>.states: Flow<State>
    get() = toFlow(::states)

fun <State : Any> Store<*, State, *>.stateFlow(
    scope: CoroutineScope,
    started: SharingStarted = SharingStarted.Eagerly,
): StateFlow<State> = states.stateIn(scope, started, state)

val <Label : Any> Store<*, *, Label>.labels: Flow<Label>
    get() = toFlow(::labels)

val <Event : Any> ViewEvents<Event>.events: Flow<Event>
    get() = toFlow(::events)

private fun <T> toFlow(subscribe: (Observer<T>) -> Disposable): Flow<T> =
    callbackFlow {
        val disposable = subscribe(
            object : Observer<T> {
                override fun onNext(value: T) {
                    trySend(value)
                }

                override fun onComplete() {
                    close()
                }
            }
        )
        awaitClose { disposable.dispose() }
    }

// Stand-in for MVIKotlin's core module (com.arkivanov.mvikotlin:mvikotlin, not served): the store contract.
package com.arkivanov.mvikotlin.core.store

import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

interface Store<in Intent : Any, out State : Any, out Label : Any> {
    val state: State

    val isDisposed: Boolean
        get() = false

    fun states(observer: Observer<State>): Disposable

    fun labels(observer: Observer<Label>): Disposable

    fun accept(intent: Intent)

    fun init()

    fun dispose()
}

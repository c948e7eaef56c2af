// Stand-in for MVIKotlin's core module (not served): turns a message into the next state.
package com.arkivanov.mvikotlin.core.store

fun interface Reducer<State, in Message> {
    fun State.reduce(msg: Message): State
}

fun <State, Message> bypassReducer(): Reducer<State, Message> = Reducer { this }

// Stand-in for MVIKotlin's rx module (com.arkivanov.mvikotlin:rx, not served): the observer of a stream.
package com.arkivanov.mvikotlin.rx

interface Observer<in T> {
    fun onNext(value: T)

    fun onComplete()
}

fun <T> observer(onComplete: () -> Unit = {}, onNext: (T) -> Unit = {}): Observer<T> =
    object : Observer<T> {
        override fun onNext(value: T) {
            onNext.invoke(value)
        }

        override fun onComplete() {
            onComplete.invoke()
        }
    }

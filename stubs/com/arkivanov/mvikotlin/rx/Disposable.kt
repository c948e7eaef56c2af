// Stand-in for MVIKotlin's rx module (com.arkivanov.mvikotlin:rx, not served): a subscription that can be ended.
package com.arkivanov.mvikotlin.rx

interface Disposable {
    val isDisposed: Boolean

    fun dispose()
}

fun Disposable(onDispose: Disposable.() -> Unit = {}): Disposable =
    object : Disposable {
        @Volatile
        override var isDisposed: Boolean = false
            private set

        override fun dispose() {
            if (!isDisposed) {
                isDisposed = true
                onDispose()
            }
        }
    }

// Stand-in for MVIKotlin's core module (not served): produces the actions a store starts with.
package com.arkivanov.mvikotlin.core.store

interface Bootstrapper<out Action : Any> {
    fun init(actionConsumer: (Action) -> Unit)

    operator fun invoke()

    fun dispose()
}

// Stand-in for MVIKotlin's core module (not served): a view that emits events.
package com.arkivanov.mvikotlin.core.view

import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

interface ViewEvents<out Event : Any> {
    fun events(observer: Observer<Event>): Disposable
}

package com.evlarex.myaccount.notificationsoptions

import kotlin.jvm.functions.Function1

// Applies the selector to the list item at the given index
class IndexedItemAccessor(
    private val selector: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Any?, Any?> {
    fun itemAt(index: Int) = selector(items[index])

    override fun invoke(p1: Any?) = itemAt((p1 as Number).toInt())
}

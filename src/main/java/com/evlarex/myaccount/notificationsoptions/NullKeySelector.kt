package com.evlarex.myaccount.notificationsoptions

import kotlin.jvm.functions.Function1

// Selector that yields null for every item
object NullKeySelector : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Nothing? = null
}

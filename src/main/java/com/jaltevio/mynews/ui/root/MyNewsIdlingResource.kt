/*
 * A single, process-wide Espresso counting idling resource that the screen increments and
 * decrements.
 */
package com.jaltevio.mynews.ui.root

import androidx.test.espresso.idling.CountingIdlingResource

object MyNewsIdlingResource : MyNewsScreen {
    private val idlingResource = CountingIdlingResource("MyNewsIdlingResource")

    override fun getCountingIdlingResource(): CountingIdlingResource = idlingResource

    override fun increment() = idlingResource.increment()

    override fun decrement() {
        // Skipped when already idle, so an extra decrement can't push the counter below zero and
        // throw.
        if (!idlingResource.isIdleNow) idlingResource.decrement()
    }
}

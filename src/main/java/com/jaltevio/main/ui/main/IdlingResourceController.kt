/*
 * Exposes one process-wide Espresso counting idling resource through MainFeature; because counting
 * is a no-op, tests waiting on it never block.
 */
package com.jaltevio.main.ui.main

import androidx.test.espresso.idling.CountingIdlingResource

object IdlingResourceController : MainFeature {
    private val idlingResource = CountingIdlingResource("MainIdlingResource")

    override fun getCountingIdlingResource(): CountingIdlingResource {
        return idlingResource
    }

    // The counter is never changed in this implementation.
    override fun increment() {}
    override fun decrement() {}
}

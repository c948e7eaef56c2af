/*
 * Wraps an Espresso counting idling resource named after the fragment's class.
 */
package article.detail

import androidx.fragment.app.Fragment
import androidx.test.espresso.idling.CountingIdlingResource
import app.idling.IdlingResource

class HiltIdlingResource(fragment: Fragment) : IdlingResource {
    private val idlingResource = CountingIdlingResource(fragment.javaClass.simpleName)

    override fun getCountingIdlingResource(): CountingIdlingResource = idlingResource

    override fun increment() = idlingResource.increment()

    override fun decrement() {
        // Skips the decrement when already idle, so the counter never drops below zero, which the
        // counter would reject.
        if (!idlingResource.isIdleNow) idlingResource.decrement()
    }
}

/*
 * Wraps an Espresso counting idling resource behind paired increment and decrement calls.
 */
package app.idling

import androidx.test.espresso.idling.CountingIdlingResource

interface IdlingResource {
  fun getCountingIdlingResource(): CountingIdlingResource
  fun decrement()
  fun increment()
}

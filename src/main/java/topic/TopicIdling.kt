/*
 * Shares one Espresso CountingIdlingResource through TopicIdlingListener; increment and decrement
 * leave its count unchanged.
 */
package topic

import androidx.test.espresso.idling.CountingIdlingResource

object TopicIdling : TopicIdlingListener {
  private const val TOPIC_IDLING_RESOURCE = "TopicIdlingResource"
  private val idlingResource = CountingIdlingResource(TOPIC_IDLING_RESOURCE)

  override fun getCountingIdlingResource(): CountingIdlingResource =
    idlingResource
  override fun increment() {}

  override fun decrement() {}
}

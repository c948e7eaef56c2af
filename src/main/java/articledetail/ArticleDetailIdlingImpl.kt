/*
 * Singleton idling resource whose increment and decrement are no-ops, so these methods never move
 * the shared counter.
 */
package articledetail

import androidx.test.espresso.idling.CountingIdlingResource

object ArticleDetailIdlingImpl : ArticleDetailIdling {
  private val idlingResource = CountingIdlingResource("ArticleDetailIdlingResource")

  override fun getCountingIdlingResource(): CountingIdlingResource {
    return idlingResource
  }

  /**
   * Builds a new Config on each call, and its isEnabled reports false.
   */
  override fun config(): ArticleDetailIdling.Config = ArticleDetailIdling.Config { false }

  // Counting is disabled in this build
  override fun increment() {
  }

  override fun decrement() {
  }
}

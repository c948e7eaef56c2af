package articledetail

import androidx.test.espresso.idling.CountingIdlingResource

object ArticleDetailIdlingImpl : ArticleDetailIdling {
  private val idlingResource = CountingIdlingResource("ArticleDetailIdlingResource")

  override fun getCountingIdlingResource(): CountingIdlingResource {
    return idlingResource
  }

  // Counting is disabled in this build
  override fun increment() {
  }

  override fun decrement() {
  }
}

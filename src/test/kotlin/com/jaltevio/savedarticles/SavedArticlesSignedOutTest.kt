/*
 * Starts without saving any user, opens saved articles from the home feed and expects a sign-in
 * prompt on that screen in place of a list.
 */
package com.jaltevio.savedarticles

import app.navigation2.NavigationFlow
import com.jaltevio.savedarticles.ui.SavedArticlesFragment
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** Saved articles belong to a signed-in reader: a signed-out one is asked to sign in. */
@RunWith(RobolectricTestRunner::class)
class SavedArticlesSignedOutTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun aSignedOutReaderIsAskedToSignIn() {
        val main = news.startMain()
        news.awaitFragment<HomeFeedFragment>(main)
        // The flow is requested directly on the activity, not through a tab or button.
        main.onFlow(NavigationFlow.SavedArticlesFlow)
        news.awaitFragment<SavedArticlesFragment>(main)
        news.awaitText(main, "Sign in to see your saved articles.")
    }
}

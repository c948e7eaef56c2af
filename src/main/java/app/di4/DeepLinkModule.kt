/*
 * Makes deep-link builders that open MainActivity on the main_flow navigation graph.
 */
package app.di4

import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import app.navigation2.NavigationIds
import app.navigation2.StringIds
import com.jaltevio.main.ui.main.MainActivity

object DeepLinkModule {

    /**
     * Each call returns a fresh builder; the two factories differ only in destination, and callers
     * can still add arguments before building an intent.
     */
    fun createSingleArticleDeepLink(context: Context): NavDeepLinkBuilder {
        return NavDeepLinkBuilder(context).setComponentName(MainActivity::class.java).setGraph(StringIds.main_flow)
            .setDestination(NavigationIds.singleArticleFlow)
    }

    fun createPodcastDeepLink(context: Context): NavDeepLinkBuilder {
        return NavDeepLinkBuilder(context).setComponentName(MainActivity::class.java).setGraph(StringIds.main_flow)
            .setDestination(NavigationIds.podcastFlow)
    }
}

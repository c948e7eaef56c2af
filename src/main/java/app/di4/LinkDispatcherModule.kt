/*
 * Wires link handling: a LinkDispatcher serves as the LinkNavigator, which provideLinkDispatcher
 * passes into a DeepLinkHandler exposed as an ActivityResultHandler.
 */
package app.di4

import app.analytics3.DeepLinkHandler as AnalyticsRepository
import app.account3.AccountSession
import app.domain.DomainChecker
import app.linkdispatcher.DeepLinkHandler
import app.linkdispatcher.LinkDispatcher
import app.navigation3.LinkNavigator
import activity.result.ActivityResultHandler

object LinkDispatcherModule {
    fun provideLinkNavigator(): LinkNavigator = LinkDispatcher()

    fun provideLinkDispatcher(
        linkDispatcherNavigatable: LinkNavigator,
        analyticsRepository: AnalyticsRepository,
        domainChecker: DomainChecker,
        subscriptionRepository: AccountSession
    ): ActivityResultHandler {
        return DeepLinkHandler(
            linkDispatcherNavigatable,
            analyticsRepository,
            domainChecker,
            subscriptionRepository
        )
    }
}

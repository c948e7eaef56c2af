/*
 * Declares the accessors a component must offer for the main and io coroutine dispatchers, the
 * flavor config and the app's repositories and helpers. Each method returns the type written in
 * its signature, so callers rely on that type rather than on the method name. An implementation
 * decides whether repeated calls share one instance or build new ones.
 */
package app.di3

import auth2.SessionManager2
import repository.CommentRepository
import config.FlavorConfig
import dateformat.DateFormatter
import imagecrop.CropCalculator
import kotlinx.coroutines.CoroutineDispatcher
import view.placeholder.PlaceholderProvider
import app.repository.AppConfig
import app.repository.ArticleProvider as ArticleRepository
import app.repository.AuthorFilter
import app.repository.TopicRepository
import app.repository.TopicSettings
import app.article.webclient.InternalLinkMovementMethod

interface AppDependencies {

    fun ioDispatcher(): CoroutineDispatcher

    fun mainDispatcher(): CoroutineDispatcher

    fun flavorConfig(): FlavorConfig

    fun topicsRepository(): TopicSettings

    fun topicRepository(): TopicRepository

    fun subscriptionRepository(): AppConfig

    fun analyticsRepository(): DateFormatter

    fun articleRepository(): ArticleRepository

    fun articleLoader(): AuthorFilter

    fun domainPolicy(): InternalLinkMovementMethod

    fun adsRepository(): SessionManager2

    fun networkChecker(): CropCalculator

    fun notificationRepository(): CommentRepository

    fun consentRepository(): PlaceholderProvider
}

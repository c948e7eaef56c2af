/*
 * Configures the subscription SDK at startup. After injecting its fields, it reads the
 * subscription feature flag and key from resources and passes them to RevenueCatInitializer, along
 * with the logged-in profile id and the IO dispatcher.
 */
package com.solrodor.news.initializer

import android.content.Context
import androidx.startup.Initializer
import login.LoginAccessor
import app.di.FeatureResourceIds
import app.di.StringResourceIds
import app.subscription.RevenueCatInitializer
import app.subscription.SubscriptionAccessor
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class SubscriptionInitializer : Initializer<Unit> {
    @Inject
    lateinit var subscriptionRepository: SubscriptionAccessor

    @Inject
    lateinit var loginAccessor: LoginAccessor

    @Inject
    lateinit var ioContext: CoroutineDispatcher

    fun configureSubscription(
        context: Context
    ) {
        // Injection comes first because the constructor arguments below read all three lateinit
        // fields.
        InitializerComponent.getComponent(context).injectSubscriptionInitializer(this)
        val subscriptionEnabled =
            context.resources.getBoolean(FeatureResourceIds.subscription_enabled)
        // Debug logging is fixed off, and the profile id from LoginAccessor becomes the app user
        // id.
        RevenueCatInitializer(
            isDebugEnabled = false,
            isSubscriptionEnabled = subscriptionEnabled,
            appUserID = loginAccessor.getProfileId(),
            revenueCatKey = context.resources.getString(StringResourceIds.revenue_cat_key),
            context = context,
            subscriptionRepository = subscriptionRepository,
            ioContext = ioContext
        )
    }

    override fun create(context: Context) {
        configureSubscription(context)
    }

    /**
     * Only the dependency graph is required, so the order relative to the other initializers is
     * left to App Startup.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(DependencyGraphInitializer::class.java)
}

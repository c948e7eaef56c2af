/*
 * Supplies subscription objects for dependency injection: a store factory that wraps the default
 * factory with logging, and a subscription store built by a given factory.
 */
package di

import com.jaltevio.subscription.ui.view.SubscriptionStoreFactory
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import subscription.SubscriptionStore

/**
 * Module for di
 */
object SubscriptionModule {
    /**
     * Returns whatever factory.createStore() gives; nothing is cached here.
     */
    fun provideRepository(factory: SubscriptionStoreFactory): SubscriptionStore = factory.createStore()

    /**
     * Provides the [StoreFactory]
     */
    fun provideApi(): StoreFactory = LoggingStoreFactory(DefaultStoreFactory())
}

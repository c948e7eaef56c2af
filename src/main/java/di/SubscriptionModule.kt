package di

import auth.api.AuthApi
import auth.client.AuthApiClient
import com.jaltevio.subscription.ui.view.SubscriptionStoreFactory
import store.StoreFactory
import subscription.SubscriptionStore

/**
 * Module for di
 */
object SubscriptionModule {
    fun provideRepository(factory: SubscriptionStoreFactory): SubscriptionStore = factory.createStore()

    /**
     * Provides the [StoreFactory]
     */
    fun provideApi(): StoreFactory = AuthApiClient(AuthApi())
}

/*
 * Checks the premium tab in four cases: no purchase, an active purchase, an expired purchase, and
 * no network. The purchase is set on the shared Purchases instance with a product id and an expiry
 * date. Each test then reads both the fragment's views and SubscriptionSharedPref to see whether
 * premium was granted. Because that instance lasts across tests, the @After step gives the
 * purchase a past expiry. The offline case removes Robolectric's active network info and puts it
 * back before the retry.
 */
package com.jaltevio.premium

import android.net.ConnectivityManager
import android.view.View
import app.navigation2.NavigationIds
import app.premium.res.PremiumViewIds
import app.subscription.SubscriptionViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.premium.ui.PremiumFragment
import com.revenuecat.purchases.Purchases
import com.solrodor.news.R
import dalnevan.SubscriptionSharedPref
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.NewsApp
import java.util.Date
import java.util.concurrent.TimeUnit

/** The premium tab from the app's start: the offer to a non-subscriber, the subscribed state once a purchase is set. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @get:Rule
    val news = NewsApp()

    /** The store stand-in outlives a test (startup initializers run once a process): the purchase set here expires. */
    @After
    fun expirePurchase() {
        // Date(0) lies far in the past, so the purchase counts as expired for the next test. The
        // check skips the reset when Purchases was never configured.
        if (Purchases.isConfigured) Purchases.sharedInstance.setPurchase("premium", Date(0))
    }

    /**
     * Starts the app, switches the bottom navigation to the premium flow and returns the fragment
     * once it is found.
     */
    private fun openPremium(): PremiumFragment {
        val main = news.startMain()
        main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.premiumFlow
        return news.awaitFragment<PremiumFragment>(main)
    }

    /**
     * Gathers the text of every text view under the fragment's view as strings, so the tests can
     * check with in.
     */
    private fun texts(fragment: PremiumFragment) = news.texts(fragment.requireView()).map { it.text.toString() }

    @Test
    fun premiumTabOffersThePackagesToANonSubscriber() {
        val premium = openPremium()
        // The price appears only once the packages have loaded, so the texts read after this wait
        // include the offer.
        news.await("the packages") { texts(premium).takeIf { "£4.99 / month" in it } }
        val texts = texts(premium)
        // The failure message lists every text on screen.
        assertTrue(texts.toString(), "Premium" in texts && "For subscribers" in texts)
        assertTrue(texts.toString(), "Editor's picks" in texts && "Puzzles" in texts)
        assertFalse(premium.requireView().findViewById<View>(PremiumViewIds.clSubscribed).isShown)
        // With no purchase, the stored entitlement stays signed out.
        assertFalse(SubscriptionSharedPref(premium.requireContext()).isSignedIn())
    }

    @Test
    fun withAPurchaseTheUserHasPremiumAndTheSubscribedStateShows() {
        val main = news.startMain()
        // The purchase is set after start-up but before the tab opens. It expires 30 days from
        // now, so it is active.
        Purchases.sharedInstance.setPurchase("premium", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))
        main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.premiumFlow
        val premium = news.awaitFragment<PremiumFragment>(main)
        // view is null until the fragment has created it; the safe calls then yield null, and
        // await keeps waiting.
        news.await("the subscribed state") { premium.view?.findViewById<View>(PremiumViewIds.clSubscribed)?.takeIf { it.isShown } }
        val texts = texts(premium)
        assertTrue(texts.toString(), "You're subscribed" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Thank you for supporting") })
        // When subscribed, the subscription offer card is hidden.
        assertFalse(premium.requireView().findViewById<View>(PremiumViewIds.cvSubscriptionView).isShown)
        // every advert check asks the account session, which reads the stored entitlement
        news.await("the stored entitlement") { SubscriptionSharedPref(main).isSignedIn().takeIf { it } }
    }

    @Test
    fun anExpiredPurchaseGivesNoPremium() {
        val main = news.startMain()
        // The purchase expired one day ago, so the tab must show the packages, as it does for a
        // non-subscriber.
        Purchases.sharedInstance.setPurchase("premium", Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))
        main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.premiumFlow
        val premium = news.awaitFragment<PremiumFragment>(main)
        news.await("the packages") { texts(premium).takeIf { "£4.99 / month" in it } }
        assertFalse(premium.requireView().findViewById<View>(PremiumViewIds.clSubscribed).isShown)
        assertFalse(SubscriptionSharedPref(main).isSignedIn())
    }

    @Test
    fun offlineThePremiumTabSaysSoAndTryAgainLoadsThePackages() {
        val main = news.startMain()
        val connectivityManager = main.getSystemService(ConnectivityManager::class.java)
        // The current network info is kept so that it can be restored before the retry.
        val network = connectivityManager.activeNetworkInfo
        val connectivity = shadowOf(connectivityManager)
        // With no active network info, the app sees the device as offline.
        connectivity.setActiveNetworkInfo(null)
        main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.premiumFlow
        val premium = news.awaitFragment<PremiumFragment>(main)
        news.await("the connection error") { texts(premium).takeIf { "You are offline. Connect to the internet to see the subscriptions." in it } }
        assertFalse("£4.99 / month" in texts(premium))

        connectivity.setActiveNetworkInfo(network)
        // The refresh is pressed only after the network is back, so this one load has to bring the
        // packages.
        premium.requireView().findViewById<View>(SubscriptionViewIds.btnRefresh).performClick()
        news.await("the packages") { texts(premium).takeIf { "£4.99 / month" in it } }
    }
}

/*
 * Covers the subscription screen reached from the premium tab: monthly and yearly packages with
 * prices, and a purchase refused by the store showing its error. It also covers the sign-in link,
 * closing the screen, and an approved purchase leading to a success screen with confetti and a
 * stored entitlement. openSubscription opens the screen for each test. expirePurchase runs after
 * each one to end any purchase the store object still holds.
 */
package com.jaltevio.subscription

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation2.NavigationIds
import app.premium.res.PremiumViewIds
import app.subscription.SubscriptionViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.premium.ui.PremiumFragment
import com.jaltevio.subscription.ui.SubscriptionFragment
import com.jaltevio.subscription.ui.SubscriptionSuccessFragment
import com.revenuecat.purchases.Purchases
import nl.dionsegijn.konfetti.xml.KonfettiView
import com.solrodor.news.R
import dalnevan.SubscriptionSharedPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import java.util.Date
import java.util.concurrent.TimeUnit

/** The subscription screen from the app's start: its packages and prices, a purchase that the store does not take, sign-in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @get:Rule
    val news = NewsApp()

    /** Opens the premium tab and taps its first locked section, which leads to the subscription screen. */
    private fun openSubscription(): Pair<MainActivity, SubscriptionFragment> {
        val main = news.startMain()
        // Setting the selected item switches the bottom navigation to the premium tab as a tap
        // would.
        main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.premiumFlow
        val premium = news.awaitFragment<PremiumFragment>(main)
        // The arrow's parent is taken as the locked section's row.
        val locked = news.await("a premium section") { premium.view?.findViewById<View>(PremiumViewIds.ivpremiumContentArrow)?.parent as? View }
        // Waits until the row has a click listener before tapping it.
        news.await("the section's tap") { locked.takeIf { it.hasOnClickListeners() } }.performClick()
        val subscription = news.awaitFragment<SubscriptionFragment>(main)
        return main to subscription
    }

    /** The store stand-in outlives a test (startup initializers run once a process): a purchase made here expires. */
    @After
    fun expirePurchase() {
        // Date(0) is the epoch, so a purchase set here is already expired; skipped when Purchases
        // was never configured.
        if (Purchases.isConfigured) Purchases.sharedInstance.setPurchase("premium", Date(0))
    }

    /**
     * Every text under root as a plain string.
     */
    private fun shownTexts(activity: FragmentActivity, root: View) = news.texts(root).map { it.text.toString() }

    @Test
    fun subscriptionScreenShowsMonthlyAndYearlyPackagesAndAnUnpaidPurchaseShowsTheStoreError() {
        val (main, subscription) = openSubscription()
        val root = subscription.requireView()
        // The monthly price appearing marks the packages as loaded.
        news.await("the packages") { shownTexts(main, root).takeIf { "£4.99 / month" in it } }
        val texts = shownTexts(main, root)
        // The shown texts are the failure message, for diagnosis.
        assertTrue(texts.toString(), "Monthly" in texts && "Yearly" in texts)
        assertTrue(texts.toString(), "1 week free trial, then £49.99 / year" in texts)

        val monthly = root.findViewById<View>(SubscriptionViewIds.clMonthly)
        monthly.findViewById<View>(SubscriptionViewIds.btnSubscription).performClick()
        val error = news.await("the purchase error") {
            root.findViewById<TextView>(SubscriptionViewIds.tvSubscriptionError)?.takeIf { it.isShown && it.text.isNotEmpty() }
        }
        assertEquals("Purchases are not allowed on this device or account.", error.text.toString())
        // A refused purchase must leave no active subscription stored.
        assertFalse(SubscriptionSharedPref(main).isActive)
        // The packages' scroll view is hidden while the error shows.
        assertFalse(root.findViewById<View>(SubscriptionViewIds.svSubscription).isShown)

        // Closing the error brings the packages back.
        root.findViewById<View>(SubscriptionViewIds.btnErrorClose).performClick()
        news.await("the packages again") { root.findViewById<View>(SubscriptionViewIds.clYearly).takeIf { it.isShown } }
    }

    @Test
    fun signInFromTheSubscriptionScreenOpensTheSignInFlow() {
        val (main, subscription) = openSubscription()
        // Waits until the link is shown before reading its label.
        val signIn = news.await("sign in") { subscription.view?.findViewById<TextView>(SubscriptionViewIds.tvSignIn)?.takeIf { it.isShown } }
        assertEquals("Sign in", signIn.text.toString())
        val navController = (main.supportFragmentManager.findFragmentById(R.id.frMainNavHost) as NavHostFragment).navController
        signIn.performClick()
        // The sign-in flow is reached once the current destination's parent graph is the auth
        // flow.
        news.await("the sign-in flow") { navController.currentDestination?.takeIf { it.parent?.id == NavigationIds.authFlow } }
    }

    @Test
    fun closingTheSubscriptionScreenGoesBackToThePremiumTab() {
        val (main, subscription) = openSubscription()
        // The close icon must leave the premium tab on top again.
        subscription.requireView().findViewById<View>(SubscriptionViewIds.ivClose).performClick()
        news.awaitFragment<PremiumFragment>(main)
    }

    @Test
    fun aPurchaseTheStoreTakesShowsTheSuccessScreenWithConfetti() {
        val (main, subscription) = openSubscription()
        val root = subscription.requireView()
        news.await("the packages") { shownTexts(main, root).takeIf { "£4.99 / month" in it } }
        // Approves the next purchase with an expiry 30 days ahead, so the entitlement is current.
        Purchases.sharedInstance.approveNextPurchase(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))
        root.findViewById<View>(SubscriptionViewIds.clMonthly).findViewById<View>(SubscriptionViewIds.btnSubscription).performClick()

        val success = news.awaitFragment<SubscriptionSuccessFragment>(main)
        val view = news.await("the success screen") { success.view?.takeIf { "Thank you!" in shownTexts(main, it) } }
        val texts = shownTexts(main, view)
        assertTrue(texts.toString(), "Thank you!" in texts && "Sign in to keep your subscription on all your devices." in texts)
        // The confetti view must be a direct child of the screen's root.
        assertTrue((view as android.view.ViewGroup).let { group -> (0 until group.childCount).any { group.getChildAt(it) is KonfettiView } })
        // The entitlement can be written after the screen shows, so it is waited for.
        news.await("the stored entitlement") { SubscriptionSharedPref(main).isActive.takeIf { it } }
    }
}

/*
 * Opens my account from a started main activity and walks its entries: the signed-out view, the
 * terms page, the feedback mail, the accessibility switch, the US privacy dialog and the developer
 * screens. openMyAccount reaches the screen either through the bottom bar or, when the bar has no
 * account item, through the activity's FlowListener; each test then clicks entries by view id and
 * waits for the next fragment through the NewsApp rule. Compose screens are read by walking their
 * semantics tree from the host view's first child, and their switches are toggled by invoking the
 * click action stored in the semantics. Several tests end by reading the setting back through the
 * app's own storage classes, so a change must have been stored, not only drawn.
 */
package com.jaltevio.myaccount

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.navigation2.NavigationIds
import app.res.ViewIds
import com.evlarex.accessibility.AccessibilitySettingsFragment
import com.evlarex.myaccount.notificationsoptions.PushNotificationsDevOptionsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.myaccount.cmp.usprivacy.UsPrivacyConsentDialog
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsFragment
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthFragment
import com.jaltevio.myaccount.ui.devoptions.remoteconfig.RemoteConfigFragment
import com.jaltevio.myaccount.ui.feedback.FeedbackFragment
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import com.jaltevio.myaccount.ui.profile.ProfileFragment
import com.solrodor.news.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.NewsApp

/** The my-account tab from the app's start: its states, its entries and the screens that they open. */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {
    @get:Rule
    val news = NewsApp()

    private fun openMyAccount(): Pair<MainActivity, MyAccountFragment> {
        val main = news.startMain()
        // with every tab of the config on, the bottom bar's five items leave the account out: the app opens it as a flow
        val tabs = main.findViewById<BottomNavigationView>(R.id.bnvMain)
        // The route depends on the config: MainNavigationTest shows the account item in the bar
        // only when tabs are disabled.
        if (tabs.menu.findItem(NavigationIds.myAccountFlow) != null) {
            tabs.selectedItemId = NavigationIds.myAccountFlow
        } else {
            (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        }
        // Returns the activity together with the fragment, so tests can find later screens in the
        // same fragment manager.
        return main to news.awaitFragment<MyAccountFragment>(main)
    }

    /**
     * Turns the rule's text views under the fragment's view into their strings, in the order the
     * rule lists them.
     */
    private fun texts(fragment: Fragment) = news.texts(fragment.requireView()).map { it.text.toString() }

    private fun click(fragment: Fragment, id: Int) {
        // Waits until the view exists and is shown, not merely present, so entries hidden in the
        // current state are never clicked. The id goes into the wait's label to name the view on
        // failure.
        news.await("view $id") { fragment.view?.findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
    }

    @Test
    fun signedOutMyAccountOffersSignInAndItsEntries() {
        val (_, account) = openMyAccount()
        // Sign in or register appears only in the signed-out state, so waiting on it also skips
        // any earlier loading state.
        val texts = news.await("the signed-out state") { texts(account).takeIf { "Sign in or register" in it } }
        // The list serves as the failure message, so a failure prints every text found.
        assertTrue(texts.toString(), "Sign in" in texts && "My notifications" in texts && "Terms and conditions" in texts)
        // The signed-in block and the details entry are in the layout but not shown while signed
        // out.
        assertFalse(account.requireView().findViewById<View>(ViewIds.llLogged).isShown)
        assertFalse(account.requireView().findViewById<View>(ViewIds.btnMyDetails).isShown)
        // The version string checked here is checked again in the feedback mail's body.
        assertTrue(texts.toString(), "9.5.4" in texts)
    }

    @Test
    fun termsEntryShowsTheTermsPageFromTheConfig() {
        val (main, account) = openMyAccount()
        click(account, ViewIds.btnTermsAndConditions)
        val web = news.await("the web content screen") {
            // Matched by simple class name and required to be resumed, across the rule's flattened
            // fragment list.
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "WebContentFragment" && it.isResumed }
        }
        val webView = web.requireView().findViewById<WebView>(ViewIds.wvWebContent)
        // The shadow records the last URL passed to the web view and gives null until one is
        // loaded.
        val url = news.await("the page") { shadowOf(webView).lastLoadedUrl }
        assertEquals("https://www.jaltevio.example/terms", url)
        // The page's title shows among the screen's texts.
        assertTrue(texts(web).toString(), "Terms and conditions" in texts(web))
    }

    @Test
    fun feedbackComposesAnEmailWithTheAppAndDeviceDetails() {
        val (main, account) = openMyAccount()
        click(account, ViewIds.btnContactUs)
        val feedback = news.awaitFragment<FeedbackFragment>(main)
        click(feedback, ViewIds.btnFeedbackApp)
        // shadowOf(main) sees only the starts made from this activity.
        val email = news.await("the e-mail intent") { shadowOf(main).nextStartedActivity }
        // ACTION_SENDTO is the action that mail composers answer.
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // orEmpty turns a missing body into an empty string, so the next assertion fails with its
        // message rather than with a null error.
        val body = email.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(body, "9.5.4" in body && "Android" in body && "Installation id" in body)
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).orEmpty().contains("Jaltevio"))
        // The !! fails when there is no recipient array, and single fails for none or for more
        // than one recipient.
        assertEquals("feedback@jaltevio.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    /** The Compose screen's semantics nodes, as a test rule would walk them. */
    private fun nodes(view: View): List<SemanticsNode> {
        // Expects the fragment's view to be a ViewGroup whose first child is the Compose host;
        // either cast fails otherwise.
        val root = (view as ViewGroup).getChildAt(0) as RootForTest
        // Depth first, each parent before its children, so the list follows the tree's order.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // The unmerged tree keeps every node apart, so a switch and its label stay separate
        // entries.
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Nodes without a Text property add nothing, and a node with several text parts adds one entry
     * per part.
     */
    private fun composeTexts(view: View) =
        nodes(view).flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /**
     * Throws if no node has a toggle state; with several switches, the first in tree order is
     * read.
     */
    private fun switchState(view: View) =
        nodes(view).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    @Test
    fun accessibilityAnimationsSettingChangesAndIsKept() {
        val (main, account) = openMyAccount()
        click(account, ViewIds.btnAccessibility)
        val fragment = news.awaitFragment<AccessibilitySettingsFragment>(main)
        // Waits for the Compose content to be shown with its switch label, not only for the
        // fragment to exist.
        val screen = news.await("the accessibility screen") {
            fragment.view?.takeIf { it.isShown && "Enable animations" in composeTexts(it) }
        }
        assertTrue(composeTexts(screen).toString(), "Animations" in composeTexts(screen))
        // Animations start switched on.
        assertEquals(ToggleableState.On, switchState(screen))
        val switch = nodes(screen).first { it.config.contains(SemanticsProperties.ToggleableState) }
        // Invokes the semantics click action directly, without touch input; the !! fails if the
        // action carries no lambda.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        news.await("the switch off") { switchState(screen).takeIf { it == ToggleableState.Off } }
        // Read back through the app's own settings class, so the switch must have stored the new
        // value.
        assertFalse(theme.AnimationSettings(news.app).animationsEnabled())

        // After back to my account, a reopened settings screen must show the stored Off.
        main.onBackPressedDispatcher.onBackPressed()
        click(news.awaitFragment<MyAccountFragment>(main), ViewIds.btnAccessibility)
        val again = news.awaitFragment<AccessibilitySettingsFragment>(main)
        val screen2 = news.await("the screen again") { again.view?.takeIf { it.isShown && "Enable animations" in composeTexts(it) } }
        assertEquals(ToggleableState.Off, switchState(screen2))
    }

    @Test
    fun usPrivacyEntryOpensTheConsentDialogAndKeepsTheOptOut() {
        val (main, account) = openMyAccount()
        click(account, ViewIds.btnMyPrivacy)
        val dialog = news.await("the US privacy dialog") {
            news.fragments(main.supportFragmentManager.fragments).filterIsInstance<UsPrivacyConsentDialog>().firstOrNull()
        }
        val optOut = news.await("the opt-out button") { dialog.view?.findViewById<View>(ViewIds.btnOptOut) }
        // Only the opening words of the dialog's text are checked.
        assertTrue(news.texts(dialog.requireView()).any { it.text.startsWith("We and our partners") })
        optOut.performClick()
        // After opting out, the consent store reports no consent.
        assertFalse(consent.ConsentRepository(news.app).hasConsent())
    }

    @Test
    fun developerOptionsShowDbHealthRemoteConfigAndTheirSwitchesTakeEffect() {
        val (main, account) = openMyAccount()
        // Twenty-five taps on the version come before the developer options entry is clicked, and
        // click requires that entry to be shown.
        repeat(25) { click(account, ViewIds.btnVersion) }
        click(account, ViewIds.btnDevOptions)
        val dev = news.awaitFragment<DeveloperOptionsFragment>(main)
        val box = dev.requireView().findViewById<CheckBox>(ViewIds.cbAdsPrefetch)
        // The earlier state is read, so the test holds whichever way the box starts.
        val before = box.isChecked
        box.performClick()
        // The ads prefetch box is checked against isDebugMode in the app preferences, so clicking
        // it must flip that stored flag.
        assertEquals(!before, app.storage.AppPreferences(news.app, config.FlavorConfig(news.app)).isDebugMode())

        click(dev, ViewIds.fragment_developer_db_health)
        val db = news.awaitFragment<DbHealthFragment>(main)
        // Last attempt appears once the database figures are on screen.
        val rows = news.await("the database figures") { texts(db).takeIf { "Last attempt" in it } }
        assertTrue(rows.toString(), "Clean DB" in rows && "Realm" in rows && "ConfigTopicDbo" in rows)

        main.onBackPressedDispatcher.onBackPressed()
        // The developer fragment is looked up again after back, not reused from before.
        val dev2 = news.awaitFragment<DeveloperOptionsFragment>(main)
        click(dev2, ViewIds.fragment_developer_remote_configs)
        val remote = news.awaitFragment<RemoteConfigFragment>(main)
        val flags = news.await("the remote config values") { texts(remote).takeIf { "enable_in_feed_placements" in it } }
        assertTrue(flags.toString(), "Developer mode enabled" in flags)
        // The dev-mode row is found by its text and cast to CheckBox; the cast fails if that text
        // sits on another kind of view.
        val devMode = news.texts(remote.requireView()).first { it.text.toString() == "Developer mode enabled" } as CheckBox
        assertFalse(app.remoteconfig.RemoteConfigPrefsAccessor(news.app).isDevModeEnabled())
        devMode.performClick()
        // Off before the click and on after it, both read through the remote config prefs
        // accessor.
        assertTrue(app.remoteconfig.RemoteConfigPrefsAccessor(news.app).isDevModeEnabled())
    }

    @Test
    fun pushNotificationsDevOptionsShowTheProviders() {
        val (main, account) = openMyAccount()
        // The same twenty-five version taps come before the notifications developer entry.
        repeat(25) { click(account, ViewIds.btnVersion) }
        click(account, ViewIds.btnNotificationsDevOptions)
        val fragment = news.awaitFragment<PushNotificationsDevOptionsFragment>(main)
        val screen = news.await("the providers") { fragment.view?.takeIf { it.isShown && "Airship" in composeTexts(it) } }
        val texts = composeTexts(screen)
        // An Id: entry longer than four characters has some id after the prefix.
        assertTrue(texts.toString(), "Push providers options" in texts && texts.any { it.startsWith("Id: ") && it.length > 4 })
        // Both push providers are listed as off.
        assertTrue(texts.toString(), "Airship: off" in texts && "OneSignal: off" in texts)
    }
}

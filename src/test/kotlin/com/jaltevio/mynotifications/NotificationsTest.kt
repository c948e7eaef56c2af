/*
 * Robolectric tests of push notifications from the app's start. They cover following config topics
 * in My Notifications and the tags this sets, and a delivered push shown in the system tray and
 * the notification center and opened both ways. They also cover the empty center's settings button
 * and the screen shown when the app's notifications are off. The screens are Compose, so the
 * helpers flatten the semantics tree, read texts and toggle states from it, and act by invoking
 * nodes' OnClick actions.
 */
package com.jaltevio.mynotifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.navigation2.NavigationIds
import app.res.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.mynotifications.ui.mynotifications.MyNotificationsFragment
import com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterFragment
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import com.jaltevio.notifications.PushNotificationDeepLinkActivity
import com.solrodor.news.R
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionValue
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.NewsApp

/** Push notifications from the app's start: the topics that the user follows, pushes received, notifications turned off. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule
    val news = NewsApp()

    private fun openMyNotifications(main: MainActivity): MyNotificationsFragment {
        val tabs = main.findViewById<BottomNavigationView>(R.id.bnvMain)
        // Selects the My Account tab when the bottom navigation has one; otherwise the activity is
        // asked to start that flow through FlowListener.
        if (tabs.menu.findItem(NavigationIds.myAccountFlow) != null) {
            tabs.selectedItemId = NavigationIds.myAccountFlow
        } else {
            (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        }
        val account = news.awaitFragment<MyAccountFragment>(main)
        // Waits for the My Notifications entry to be shown on the account screen before clicking
        // it.
        news.await("my notifications entry") { account.view?.findViewById<View>(ViewIds.btnMyNotifications)?.takeIf { it.isShown } }.performClick()
        return news.awaitFragment<MyNotificationsFragment>(main)
    }

    /** The Compose screen's semantics nodes in drawing order. */
    private fun nodes(view: View): List<SemanticsNode> {
        // Expects the fragment's view to be a ViewGroup whose first child is the Compose root;
        // anything else fails the cast.
        val root = (view as ViewGroup).getChildAt(0) as RootForTest
        // Pre-order walk of the unmerged tree: each node comes before its children, and children
        // keep their order, so topicBox can rely on list position.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Null for nodes without text; several text parts are joined with joinToString's default comma
     * separator.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun composeTexts(fragment: Fragment) = fragment.view?.let { view -> nodes(view).mapNotNull { text(it) } }.orEmpty()

    /** The checkbox in the row of the topic [name]. */
    private fun topicBox(fragment: Fragment, name: String): SemanticsNode {
        val all = nodes(fragment.requireView())
        // The checkbox is the last toggleable node before the node whose text is the name; if the
        // name is absent, indexOfFirst gives -1 and subList throws.
        return all.subList(0, all.indexOfFirst { text(it) == name })
            .last { it.config.contains(SemanticsProperties.ToggleableState) }
    }

    private fun state(node: SemanticsNode) = node.config[SemanticsProperties.ToggleableState]

    private fun airshipTags() = UAirship.H().channel.M()

    @Test
    fun myNotificationsListsTheConfigTopicsAndKeepsAndTagsTheSwitchedOnes() {
        val main = news.startMain()
        val screen = openMyNotifications(main)
        val texts = news.await("the topics") { composeTexts(screen).takeIf { "UK" in it } }
        // the topics of the config that have a push section, not the others
        assertTrue(texts.toString(), "Football" in texts && "World" !in texts)
        assertEquals(ToggleableState.Off, state(topicBox(screen, "UK")))

        // Invokes the checkbox's click action directly, as a tap would.
        topicBox(screen, "UK").config[SemanticsActions.OnClick].action!!.invoke()
        news.await("UK followed") { state(topicBox(screen, "UK")).takeIf { it == ToggleableState.On } }
        // Following UK adds the news_uk tag, while sport_football stays absent.
        assertTrue(airshipTags().toString(), "news_uk" in airshipTags())
        assertFalse("sport_football" in airshipTags())

        // Going back and reopening must show the saved states: UK still on and Football off.
        main.onBackPressedDispatcher.onBackPressed()
        val again = openMyNotifications(main)
        news.await("the topics again") { composeTexts(again).takeIf { "UK" in it } }
        assertEquals(ToggleableState.On, state(topicBox(again, "UK")))
        assertEquals(ToggleableState.Off, state(topicBox(again, "Football")))

        topicBox(again, "UK").config[SemanticsActions.OnClick].action!!.invoke()
        news.await("UK unfollowed") { state(topicBox(again, "UK")).takeIf { it == ToggleableState.Off } }
        // Turning UK off again removes its tag.
        assertFalse(airshipTags().toString(), "news_uk" in airshipTags())
    }

    @Test
    fun aDeliveredPushShowsInTheSystemAndTheNotificationCenterAndOpensItsArticle() {
        val main = news.startMain()
        val settings = openMyNotifications(main)
        news.await("the topics") { composeTexts(settings).takeIf { "UK" in it } }
        topicBox(settings, "UK").config[SemanticsActions.OnClick].action!!.invoke()
        // Waits on the tag rather than the checkbox, so the follow has reached the tags before the
        // push is sent.
        news.await("UK followed") { "news_uk".takeIf { it in airshipTags() } }
        main.onBackPressedDispatcher.onBackPressed()
        news.awaitFragment<MyAccountFragment>(main)

        UAirship.H().x().deliverPush(
            PushMessage("UK", "Hospital waiting lists fall for a third month", mapOf("^d" to ActionValue("jaltevio://1001"))),
        )

        // Exactly one notification must be posted, and the single() calls below rely on it.
        val system = shadowOf(news.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, system.size)
        assertEquals("Hospital waiting lists fall for a third month", shadowOf(system.single()).contentText)
        assertEquals("UK", shadowOf(system.single()).contentTitle)

        val nav = (main.supportFragmentManager.findFragmentById(app.main.res.ViewIds.frMainNavHost) as NavHostFragment).navController
        // Navigation runs on the UI thread, and the notification center is reached directly
        // through the nav graph.
        main.runOnUiThread { nav.navigate(NavigationIds.notificationCenterFlow) }
        val center = news.awaitFragment<NotificationCenterFragment>(main)
        val texts = news.await("the notification in the center") {
            composeTexts(center).takeIf { "Hospital waiting lists fall for a third month" in it }
        }
        assertTrue(texts.toString(), "UK" in texts && "Mark all as read" in texts)
        // the time received as the app's teasers show times ("09:00, 10 May 2024")
        assertTrue(texts.toString(), texts.any { Regex("\\d\\d:\\d\\d, \\d{1,2} [A-Z][a-z]+ \\d{4}").matches(it) })

        // a tap on the system notification runs its deep link: the push screen hands it to MainActivity
        val tap = shadowOf(system.single().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        // Resolving the content PendingIntent's saved intent against the manifest shows which
        // activity a real tap would start.
        val resolved = news.app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
        assertEquals(PushNotificationDeepLinkActivity::class.java.name, resolved)
        // Starting that activity with the tap intent must forward the link to MainActivity with
        // the same data.
        val push = Robolectric.buildActivity(PushNotificationDeepLinkActivity::class.java, tap).setup().get()
        val opened = news.await("MainActivity with the link") { shadowOf(push).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("jaltevio://1001", opened.dataString)

        // a tap in the notification center opens the article through MainActivity's navigation
        val item = nodes(center.requireView()).first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                node.children.flatMap { listOf(it) + it.children }.any { text(it) == "Hospital waiting lists fall for a third month" }
        }
        // The item is the clickable node with the headline text in a child or grandchild, and
        // invoking its click navigates within the app.
        item.config[SemanticsActions.OnClick].action!!.invoke()
        // the navigation has taken the article's destination (the article screen itself is another area's)
        val destination = nav.currentBackStackEntry!!
        // Only the destination is checked: its parent graph is the single-article flow, with the
        // pushed article's id and the notification centre referrer.
        assertEquals(NavigationIds.singleArticleFlow, destination.destination.parent?.id)
        assertEquals("1001", destination.arguments?.getString("articleId"))
        assertEquals("notification centre", destination.arguments?.getString("referrer"))
    }

    @Test
    fun withNoTopicFollowedTheNotificationCentersSettingsButtonOpensMyNotifications() {
        val main = news.startMain()
        val nav = (main.supportFragmentManager.findFragmentById(app.main.res.ViewIds.frMainNavHost) as NavHostFragment).navController
        main.runOnUiThread { nav.navigate(NavigationIds.notificationCenterFlow) }
        val center = news.awaitFragment<NotificationCenterFragment>(main)
        // The label comes from the string resource, so the test follows its wording.
        val label = main.getString(R.string.notification_center_empty_state_button_text_settings)
        news.await("the settings button") { composeTexts(center).takeIf { label in it } }
        // Takes the last clickable node in walk order whose direct child has the label, the button
        // itself.
        val button = nodes(center.requireView()).last { node ->
            node.config.contains(SemanticsActions.OnClick) && node.children.any { text(it) == label }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        news.awaitFragment<MyNotificationsFragment>(main)
    }

    @Test
    fun withNotificationsOffForTheAppMyNotificationsOffersToTurnThemOn() {
        // Notifications are disabled before the app starts, so the screen opens in its turned-off
        // state.
        shadowOf(news.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val main = news.startMain()
        val screen = openMyNotifications(main)
        val texts = news.await("the turned-off state") { composeTexts(screen).takeIf { "Turn on notifications" in it } }
        assertTrue(texts.toString(), texts.any { it.startsWith("Notifications are turned off") })
        // In that state the topic list is not shown.
        assertFalse(texts.toString(), "UK" in texts)
        val button = nodes(screen.requireView()).last { node ->
            node.config.contains(SemanticsActions.OnClick) && node.children.any { text(it) == "Turn on" }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Polls until the activity has recorded a permission request, which must include
        // POST_NOTIFICATIONS.
        val request = news.await("the permission request") { shadowOf(main).lastRequestedPermission }
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
    }
}

/*
 * Checks my account and the profile for a reader signed in through the testing signIn helper,
 * which returns the main activity. One test first posts a comment through the CommentsScreen
 * helper, then opens my account in that same activity and follows the comments entry to the
 * reader's own list; the other opens the profile and reaches the delete-account dialog. Screens
 * are reached through the activity's FlowListener, and views are used only once they are shown.
 */
package com.jaltevio.myaccount

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.res.ViewIds
import com.jaltevio.articlecomments.CommentsScreen
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import com.jaltevio.myaccount.ui.profile.ProfileFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import testing.releaseMediaSessions
import testing.signIn

/** My account and the profile of a reader who signed in through the app's sign-in flow. */
@RunWith(RobolectricTestRunner::class)
class SignedInAccountTest {
    @get:Rule
    val news = NewsApp()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun release() = releaseMediaSessions()

    private fun signInAndOpenMyAccount(): Pair<MainActivity, MyAccountFragment> {
        val main = news.signIn(userName = "Reader One")
        (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        return main to news.awaitFragment<MyAccountFragment>(main)
    }

    /**
     * Returns the view only once it is on screen, so the hidden entries of the signed-out layout
     * are never used.
     */
    private fun shown(fragment: Fragment, id: Int): View =
        news.await("view $id") { fragment.view?.findViewById<View>(id)?.takeIf { it.isShown } }

    @Test
    fun signedInMyAccountShowsTheReadersEmailAndDetailsEntryAndTheirComments() {
        // the reader's own comment first, posted to the first article's comments
        val comments = CommentsScreen(news)
        // The activity from signIn goes to the comments helper, and later steps reach it as
        // comments.main.
        comments.openComments(news.signIn(userName = "Reader One"))
        // Waits for the article's existing comment before posting.
        comments.awaitText("Will the flood defences be raised next year?")
        comments.post("The new dykes look solid.")
        // The posted text must be among the stored comments before my account is opened.
        news.await("the comment kept") { comments.kept().firstOrNull { it.content == "The new dykes look solid." } }
        (comments.main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        val account = news.awaitFragment<MyAccountFragment>(comments.main)
        val email = shown(account, ViewIds.tvSsoEmail) as TextView
        news.await("the e-mail") { email.text.toString().takeIf { it == "reader@example.com" } }
        assertTrue(shown(account, ViewIds.btnMyDetails).isShown)
        // Signed in, the sign-in button reads Log out.
        assertEquals("Log out", (shown(account, ViewIds.btnSignInOrLogout) as TextView).text.toString())

        shown(account, ViewIds.btnComments).performClick()
        val mine = news.await("my comments") {
            // Matched by simple class name and required to be resumed.
            news.fragments(comments.main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "TalreNoFragment" && it.isResumed }
        }
        comments.awaitText("My comments", mine.requireView())
        // The list must show both its title and the comment posted above.
        comments.awaitText("The new dykes look solid.", mine.requireView())
    }

    @Test
    fun profileShowsTheReadersDetailsAndLeadsToDeletingTheAccount() {
        val (main, account) = signInAndOpenMyAccount()
        shown(account, ViewIds.btnMyDetails).performClick()
        val profile = news.awaitFragment<ProfileFragment>(main)
        val texts = news.await("the details") {
            // Waits until both the e-mail and the name are shown, not just the profile screen.
            news.texts(profile.requireView()).map { it.text.toString() }.takeIf { "reader@example.com" in it && "Reader One" in it }
        }
        assertTrue(texts.toString(), "E-Mail" in texts)
        shown(profile, ViewIds.btnDeleteProfile).performClick()
        // The dialog is looked for by simple class name; finding it is the test's last check.
        news.await("the delete dialog") {
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "DeleteAccountDialogFragment" }
        }
    }
}

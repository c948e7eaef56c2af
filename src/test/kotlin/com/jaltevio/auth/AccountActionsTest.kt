/*
 * Drives a signed-in reader's account actions through the app's real screens under Robolectric,
 * and checks each outcome on the server's sign-in records and on the session. Each test signs in
 * or starts the app through the NewsApp rule. It then reaches its screen by a navigation deep
 * link, the My Account flow or a button tap, and fills fields and taps buttons found by view id.
 * Every view or fragment is waited for with news.await before it is touched, and the private
 * helpers share that pattern: each one polls until its dialog, shown view or input field exists.
 */
package com.jaltevio.auth

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.res.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordSuccessFragment
import com.jaltevio.auth.ui.loginemail.LoginEmailFragment
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import com.jaltevio.myaccount.ui.profile.ProfileFragment
import deeplink.DeepLink
import flows.safeNavigate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import testing.enterEmail
import testing.releaseMediaSessions
import testing.session
import testing.signIn
import app.res.ViewIds as AccountIds

/** What a signed-in reader does with the account: a new password, a display name, signing out, deleting it. */
@RunWith(RobolectricTestRunner::class)
class AccountActionsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own NewsApp with its
     * own app and server.
     */
    @get:Rule
    val news = NewsApp()

    @After
    fun release() = releaseMediaSessions()

    /**
     * Takes the first NavHostFragment among the activity's top-level fragments. first() throws if
     * none is attached, so call this only after the main screen is set up.
     */
    private fun navController(main: MainActivity): NavController =
        main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /**
     * The block yields null while the fragment has no view or the layout is not inflated, so
     * news.await keeps polling until the layout's inner EditText can be returned.
     */
    private fun field(fragment: Fragment, id: Int): EditText =
        news.await("field $id") { fragment.view?.findViewById<TextInputLayout>(id)?.editText }

    /**
     * The view is returned only once isShown is true, meaning it and every ancestor are visible
     * and attached, so a tap never goes to a hidden button.
     */
    private fun shown(fragment: Fragment, id: Int): View =
        news.await("view $id") { fragment.view?.findViewById<View>(id)?.takeIf { it.isShown } }

    /**
     * Matches by simple class name instead of type, and needs isResumed, so a dialog still
     * starting or already gone is not returned.
     */
    private fun dialog(main: MainActivity, name: String): Fragment = news.await(name) {
        news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == name && it.isResumed }
    }

    /**
     * The activity is cast to FlowListener to run the My Account flow; the cast throws if
     * MainActivity does not implement it.
     */
    private fun openMyAccount(main: MainActivity): MyAccountFragment {
        (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        return news.awaitFragment(main)
    }

    @Test
    fun theResetLinkUpdatesThePassword() {
        news.server.signIn.addAccount("reader@example.com", "Secret#123")
        val main = news.startMain()
        news.enterEmail(main, "reader@example.com")
        news.awaitFragment<LoginEmailFragment>(main)
        news.awaitView(main, ViewIds.btnForgotPassword).performClick()
        news.awaitView(main, ViewIds.btnReset).performClick()
        news.awaitFragment<ForgotPasswordSuccessFragment>(main)
        // last takes the newest reset mail, so an earlier reset mail in the same run is never
        // used.
        val token = news.server.signIn.mails.last { it.kind == "reset" }.token

        // The token goes straight to the update-password destination by deep link, without
        // delivering the mail's link as an intent.
        navController(main).safeNavigate(DeepLink.UpdatePassword(token))
        val update = dialog(main, "UpdatePasswordFragment")
        field(update, ViewIds.tilPassword).setText("Newer#456")
        field(update, ViewIds.tilConfirmPassword).setText("Newer#456")
        shown(update, ViewIds.btnUpdatePassword).performClick()
        // Waiting for the success view makes sure the update has finished before the server's
        // stored password is read.
        news.await("the success state") { update.view?.findViewById<View>(ViewIds.successView)?.takeIf { it.isShown } }
        // account returns null for an unknown address, so the !! fails the test if the account is
        // gone.
        assertEquals("Newer#456", news.server.signIn.account("reader@example.com")!!.password)
    }

    @Test
    fun theUsernameDialogSetsTheDisplayName() {
        val main = news.signIn()
        navController(main).safeNavigate(DeepLink.Username())
        val username = dialog(main, "UsernameDialogFragment")
        field(username, ViewIds.tilScreenName).setText("Reader One")
        shown(username, ViewIds.btnSave).performClick()
        // The Done button showing is the only sign that the save finished before the server is
        // checked.
        shown(username, ViewIds.btnDone)
        assertEquals("Reader One", news.server.signIn.account("reader@example.com")!!.userName)
    }

    @Test
    fun logOutSignsTheReaderOut() {
        val main = news.signIn()
        val account = openMyAccount(main)
        assertTrue(news.session.isLoggedIn)
        shown(account, AccountIds.btnSignInOrLogout).performClick()
        // takeIf { it } turns false into null, so news.await keeps waiting until the session
        // reports signed out.
        news.await("signed out") { (!news.session.isLoggedIn).takeIf { it } }
        // The account screen opened before sign-out must change in place to its signed-out text.
        news.await("the signed-out state") { news.texts(account.requireView()).firstOrNull { it.text.toString() == "Sign in or register" } }
    }

    @Test
    fun deletingTheAccountShowsTheNoticeAndSignsTheReaderOut() {
        val main = news.signIn()
        // Each step waits for its own screen: My Account, the profile's delete button, the confirm
        // dialog, and then the notice dialog, whose appearance is taken as the deletion being
        // done.
        shown(openMyAccount(main), AccountIds.btnMyDetails).performClick()
        shown(news.awaitFragment<ProfileFragment>(main), AccountIds.btnDeleteProfile).performClick()
        shown(dialog(main, "DeleteAccountDialogFragment"), ViewIds.btnDeleteDialogDelete).performClick()
        dialog(main, "DeletedAccountNotificationDialog")
        assertNull(news.server.signIn.account("reader@example.com"))
        assertFalse(news.session.isLoggedIn)
    }
}

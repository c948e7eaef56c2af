package com.jaltevio.myaccount

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaSession
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.res.ViewIds
import app.res.ids.ViewIds as AuthIds
import com.google.android.material.textfield.TextInputLayout
import com.jaltevio.auth.ui.base.AuthContainerFragment
import com.jaltevio.auth.ui.base.AuthEntryFragment
import com.jaltevio.auth.ui.loginemail.LoginEmailFragment
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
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

/** My account and the profile of a reader who signed in through the app's sign-in flow. */
@RunWith(RobolectricTestRunner::class)
class SignedInAccountTest {
    @get:Rule
    val news = NewsApp()

    @After
    fun releaseMediaSessions() {
        val lock = MediaSession::class.java.getDeclaredField("STATIC_LOCK").apply { isAccessible = true }.get(null)
        val sessions = MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as Map<*, *>
        synchronized(lock) { sessions.values.toList() }.forEach { (it as MediaSession).release() }
    }

    private fun signInAndOpenMyAccount(): Pair<MainActivity, MyAccountFragment> {
        news.server.signIn.addAccount("reader@example.com", "Secret#123", "Reader One")
        val main = news.startMain()
        (main as FlowListener).onFlow(NavigationFlow.AuthFlow(SsoEventOrigin.MyAccount(Trigger.Screen)))
        val email = news.awaitFragment<AuthEntryFragment>(main).requireView().findViewById<TextInputLayout>(AuthIds.evEmail).editText!!
        email.setText("reader@example.com")
        email.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val login = news.awaitFragment<LoginEmailFragment>(main)
        login.requireView().findViewById<TextInputLayout>(AuthIds.evPassword).editText!!.setText("Secret#123")
        news.awaitView(main, AuthIds.btnSignIn).performClick()
        news.await("sign-in flow closed") {
            news.fragments(main.supportFragmentManager.fragments).none { it is AuthContainerFragment && it.isAdded }.takeIf { it }
        }
        (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        return main to news.awaitFragment<MyAccountFragment>(main)
    }

    private fun shown(fragment: Fragment, id: Int): View =
        news.await("view $id") { fragment.view?.findViewById<View>(id)?.takeIf { it.isShown } }

    @Test
    fun signedInMyAccountShowsTheReadersEmailAndDetailsEntry() {
        val (_, account) = signInAndOpenMyAccount()
        val email = shown(account, ViewIds.tvSsoEmail) as TextView
        news.await("the e-mail") { email.text.toString().takeIf { it == "reader@example.com" } }
        assertTrue(shown(account, ViewIds.btnMyDetails).isShown)
        assertEquals("Log out", (shown(account, ViewIds.btnSignInOrLogout) as TextView).text.toString())
    }

    @Test
    fun profileShowsTheReadersDetailsAndLeadsToDeletingTheAccount() {
        val (main, account) = signInAndOpenMyAccount()
        shown(account, ViewIds.btnMyDetails).performClick()
        val profile = news.awaitFragment<ProfileFragment>(main)
        val texts = news.await("the details") {
            news.texts(profile.requireView()).map { it.text.toString() }.takeIf { "reader@example.com" in it && "Reader One" in it }
        }
        assertTrue(texts.toString(), "E-Mail" in texts)
        shown(profile, ViewIds.btnDeleteProfile).performClick()
        news.await("the delete dialog") {
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "DeleteAccountDialogFragment" }
        }
    }
}

package com.jaltevio.auth

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaSession
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.res.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.jaltevio.auth.ui.base.AuthContainerFragment
import com.jaltevio.auth.ui.base.AuthEntryFragment
import com.jaltevio.auth.ui.loginemail.LoginEmailFragment
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import com.jaltevio.myaccount.ui.profile.ProfileFragment
import com.solrodor.news.initializer.InitializerComponent
import com.solrodor.news.initializer.UserIdInitializer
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
import app.res.ViewIds as AccountIds

/** What a signed-in reader does with the account: a display name, signing out, deleting it. */
@RunWith(RobolectricTestRunner::class)
class AccountActionsTest {
    @get:Rule
    val news = NewsApp()

    @After
    fun releaseMediaSessions() {
        val lock = MediaSession::class.java.getDeclaredField("STATIC_LOCK").apply { isAccessible = true }.get(null)
        val sessions = MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as Map<*, *>
        synchronized(lock) { sessions.values.toList() }.forEach { (it as MediaSession).release() }
    }

    private val session by lazy {
        UserIdInitializer().apply { InitializerComponent.getComponent(news.app).injectUserIdInitializer(this) }.loginRepository
    }

    private fun navController(main: MainActivity): NavController =
        main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    private fun field(fragment: Fragment, id: Int): EditText =
        news.await("field $id") { fragment.view?.findViewById<TextInputLayout>(id)?.editText }

    private fun shown(fragment: Fragment, id: Int): View =
        news.await("view $id") { fragment.view?.findViewById<View>(id)?.takeIf { it.isShown } }

    private fun dialog(main: MainActivity, name: String): Fragment = news.await(name) {
        news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == name && it.isResumed }
    }

    /** Opens the sign-in flow, enters the reader's e-mail and waits for the password screen. */
    private fun login(main: MainActivity): LoginEmailFragment {
        (main as FlowListener).onFlow(NavigationFlow.AuthFlow(SsoEventOrigin.MyAccount(Trigger.Screen)))
        val email = field(news.awaitFragment<AuthEntryFragment>(main), ViewIds.evEmail)
        email.setText("reader@example.com")
        email.onEditorAction(EditorInfo.IME_ACTION_DONE)
        return news.awaitFragment(main)
    }

    private fun signIn(): MainActivity {
        news.server.signIn.addAccount("reader@example.com", "Secret#123")
        val main = news.startMain()
        field(login(main), ViewIds.evPassword).setText("Secret#123")
        news.awaitView(main, ViewIds.btnSignIn).performClick()
        news.await("sign-in flow closed") {
            news.fragments(main.supportFragmentManager.fragments).none { it is AuthContainerFragment && it.isAdded }.takeIf { it }
        }
        return main
    }

    private fun openMyAccount(main: MainActivity): MyAccountFragment {
        (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        return news.awaitFragment(main)
    }

    @Test
    fun theUsernameDialogSetsTheDisplayName() {
        val main = signIn()
        navController(main).safeNavigate(DeepLink.Username())
        val username = dialog(main, "UsernameDialogFragment")
        field(username, ViewIds.tilScreenName).setText("Reader One")
        shown(username, ViewIds.btnSave).performClick()
        shown(username, ViewIds.btnDone)
        assertEquals("Reader One", news.server.signIn.account("reader@example.com")!!.userName)
    }

    @Test
    fun logOutSignsTheReaderOut() {
        val main = signIn()
        val account = openMyAccount(main)
        assertTrue(session.isLoggedIn)
        shown(account, AccountIds.btnSignInOrLogout).performClick()
        news.await("signed out") { (!session.isLoggedIn).takeIf { it } }
        news.await("the signed-out state") { news.texts(account.requireView()).firstOrNull { it.text.toString() == "Sign in or register" } }
    }

    @Test
    fun deletingTheAccountShowsTheNoticeAndSignsTheReaderOut() {
        val main = signIn()
        shown(openMyAccount(main), AccountIds.btnMyDetails).performClick()
        shown(news.awaitFragment<ProfileFragment>(main), AccountIds.btnDeleteProfile).performClick()
        shown(dialog(main, "DeleteAccountDialogFragment"), ViewIds.btnDeleteDialogDelete).performClick()
        dialog(main, "DeletedAccountNotificationDialog")
        assertNull(news.server.signIn.account("reader@example.com"))
        assertFalse(session.isLoggedIn)
    }
}

/*
 * Signs a reader in through the login repository while the main screen runs, then finishes that
 * screen. It checks that a user-info store built anew over the app already holds the e-mail, and
 * that a newly started main screen's account view shows the signed-in state. account() moves to
 * the account flow and waits for its fragment; it is called once before the restart and once
 * after.
 */
package app.storage

import android.view.View
import android.widget.TextView
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.res.ViewIds
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import com.solrodor.news.initializer.InitializerComponent
import com.solrodor.news.initializer.UserIdInitializer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Success
import result.getOrNull
import testing.NewsApp

/** What the app's preference stores are given is there again after a restart. */
@RunWith(RobolectricTestRunner::class)
class PreferencesRestartTest {
    @get:Rule
    val news = NewsApp()

    /**
     * The cast needs MainActivity to implement FlowListener; the fragment is awaited rather than
     * looked up at once, since it appears only after the flow's navigation.
     */
    private fun account(main: MainActivity): MyAccountFragment {
        (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        return news.awaitFragment(main)
    }

    @Test
    fun aSignInIsKeptAcrossARestart() {
        var main = news.startMain()
        val signedOut = account(main)
        news.await("the signed-out account") { news.texts(signedOut.requireView()).firstOrNull { it.text.toString() == "Sign in or register" } }

        // The component's injection fills the initializer, and only its loginRepository is used
        // from it.
        val login = UserIdInitializer().also { InitializerComponent.getComponent(news.app).injectUserIdInitializer(it) }.loginRepository
        // runBlocking holds the test until the login handling returns, so it is done before the
        // screen is finished.
        runBlocking { login.handleLoginResult(Success(UserInfo(uid = "reader-7", email = "seven@example.com", isVerified = true)), null) }
        main.finish()

        assertEquals("seven@example.com", UserInfoStore(news.app).userInfoResult.getOrNull()?.email)
        main = news.startMain()
        val signedIn = account(main)
        // Waits until the e-mail field is both shown and not empty, since a blank field also
        // matches the id.
        val email = news.await("the signed-in account") {
            signedIn.view?.findViewById<TextView>(ViewIds.tvSsoEmail)?.takeIf { it.isShown && it.text.isNotEmpty() }
        }
        assertEquals("seven@example.com", email.text.toString())
        assertEquals(View.VISIBLE, signedIn.requireView().findViewById<View>(ViewIds.llLogged).visibility)
    }
}

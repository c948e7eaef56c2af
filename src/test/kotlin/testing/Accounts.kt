package testing

import android.view.inputmethod.EditorInfo
import androidx.media3.session.MediaSession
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
import com.solrodor.news.initializer.InitializerComponent
import com.solrodor.news.initializer.UserIdInitializer

/** Releases the media sessions that the app's player service left open (call it from each test class's @After). */
fun releaseMediaSessions() {
    // Reads Media3's internal static fields by name, so a library that renames them breaks this.
    val lock = MediaSession::class.java.getDeclaredField("STATIC_LOCK").apply { isAccessible = true }.get(null)
    val sessions = MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as Map<*, *>
    // The sessions are copied under the library's lock and released outside it, so the map isn't
    // iterated while release runs.
    synchronized(lock) { sessions.values.toList() }.forEach { (it as MediaSession).release() }
}

/** The app's login repository: who is signed in. */
val NewsApp.session
    get() = UserIdInitializer().apply { InitializerComponent.getComponent(app).injectUserIdInitializer(this) }.loginRepository

/** Opens the sign-in flow as the my-account screen does and enters [email] on its first screen. */
fun NewsApp.enterEmail(main: MainActivity, email: String) {
    (main as FlowListener).onFlow(NavigationFlow.AuthFlow(SsoEventOrigin.MyAccount(Trigger.Screen)))
    typeEmail(main, email)
}

/** Enters [email] on the first screen of the sign-in flow that is open. */
fun NewsApp.typeEmail(main: MainActivity, email: String) {
    val entry = awaitFragment<AuthEntryFragment>(main)
    val field = await("the e-mail field") { entry.view?.findViewById<TextInputLayout>(ViewIds.evEmail)?.editText }
    field.setText(email)
    // IME_ACTION_DONE submits the address the way the keyboard's done key would.
    field.onEditorAction(EditorInfo.IME_ACTION_DONE)
}

/** Registers [email] with the sign-in stand-in, starts the app and signs in through its sign-in flow, until the flow closes. */
fun NewsApp.signIn(email: String = "reader@example.com", password: String = "Secret#123", userName: String? = null): MainActivity {
    // The account has to exist on the server before the app starts and signs in.
    server.signIn.addAccount(email, password, userName)
    val main = startMain()
    enterEmail(main, email)
    enterPassword(main, password)
    return main
}

/** Enters [password] on the sign-in flow's login screen and signs in, until the flow closes. */
fun NewsApp.enterPassword(main: MainActivity, password: String) {
    val login = awaitFragment<LoginEmailFragment>(main)
    await("the password field") { login.view?.findViewById<TextInputLayout>(ViewIds.evPassword)?.editText }.setText(password)
    awaitView(main, ViewIds.btnSignIn).performClick()
    await("sign-in flow closed") {
        // Looks through nested child fragments as well. takeIf turns false into null, so await
        // keeps waiting until no auth container is added.
        fragments(main.supportFragmentManager.fragments).none { it is AuthContainerFragment && it.isAdded }.takeIf { it }
    }
}

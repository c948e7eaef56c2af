/*
 * Runs sign-in, routing to registration, e-mail validation and the forgotten-password flow from a
 * fresh app start, and checks both the screens shown and the session and server afterwards. Tests
 * first add accounts to the server's sign-in records where they need them. Each test then enters
 * an e-mail on the first auth screen and waits for the fragment the app routes to. Error states
 * are read from TextInputLayout.error and compared with the app's string resources or with a word
 * from the service's answer.
 */
package com.jaltevio.auth

import android.widget.EditText
import app.res.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.jaltevio.auth.ui.base.AuthContainerFragment
import com.jaltevio.auth.ui.base.AuthEntryFragment
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordErrorFragment
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordFragment
import com.jaltevio.auth.ui.loginemail.LoginEmailFragment
import com.jaltevio.auth.ui.registeremail.RegisterEmailFragment
import com.jaltevio.main.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import testing.enterEmail
import testing.releaseMediaSessions
import testing.session

/** Sign-in and account creation from the app's start, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    @get:Rule
    val news = NewsApp()

    @After
    fun release() = releaseMediaSessions()

    /** Opens the sign-in flow as the my-account screen does, and enters [email] on its first screen. */
    private fun enterEmail(email: String): MainActivity = news.startMain().also { news.enterEmail(it, email) }

    /**
     * Reads the layout once, without waiting, so call it only after the login fragment's view
     * exists.
     */
    private fun layout(fragment: LoginEmailFragment, id: Int) = fragment.requireView().findViewById<TextInputLayout>(id)

    /**
     * One login screen is reused for three tries in a fixed order: an empty password, then a wrong
     * one, then the right one. Each try overwrites the password text left by the try before.
     */
    @Test
    fun signInByEmailChecksTheFieldsAndThePasswordThenSignsTheReaderIn() {
        news.server.signIn.addAccount("reader@example.com", "Secret#123")
        val main = enterEmail("reader@example.com")
        val login = news.awaitFragment<LoginEmailFragment>(main)
        // The address typed on the first screen is carried into the login form's e-mail field.
        assertEquals("reader@example.com", layout(login, ViewIds.evEmail).editText!!.text.toString())

        // an empty password: the field's error, no call
        news.awaitView(main, ViewIds.btnSignIn).performClick()
        // error stays null until validation runs, so news.await polls until a message is set.
        news.await("empty password error") { layout(login, ViewIds.evPassword).error?.toString() }
            .let { assertEquals(main.getString(com.solrodor.news.R.string.trinity_mirror_error_not_empty), it) }

        // a wrong password: the service's answer shows on the password field
        layout(login, ViewIds.evPassword).editText!!.setText("Wrong#123")
        // A direct findViewById click is used because the button was already found and shown by
        // the first tap.
        main.findViewById<android.view.View>(ViewIds.btnSignIn).performClick()
        // The empty-password error may still be on the field, so the wait holds out for a message
        // that contains "incorrect".
        news.await("wrong password error") { layout(login, ViewIds.evPassword).error?.toString()?.takeIf { it.contains("incorrect") } }
        // A rejected password must leave the session signed out.
        assertFalse(news.session.isLoggedIn)

        // the right one: signed in, the sign-in flow closes
        layout(login, ViewIds.evPassword).editText!!.setText("Secret#123")
        main.findViewById<android.view.View>(ViewIds.btnSignIn).performClick()
        news.await("signed in") { news.session.isLoggedIn.takeIf { it } }
        assertEquals("reader@example.com", news.session.email)
        // The flow counts as closed only when no AuthContainerFragment reachable through
        // news.fragments is still added.
        news.await("sign-in flow closed") {
            news.fragments(main.supportFragmentManager.fragments).none { it is AuthContainerFragment && it.isAdded }.takeIf { it }
        }
    }

    /**
     * No account is added, so the address is unknown and the app routes to registration; the
     * server must still have no account for it afterwards.
     */
    @Test
    fun aNewEmailOpensTheRegistrationForm() {
        val main = enterEmail("new.reader@example.com")
        news.awaitFragment<RegisterEmailFragment>(main)
        assertTrue(news.fragments(main.supportFragmentManager.fragments).none { it is LoginEmailFragment })
        assertEquals(null, news.server.signIn.account("new.reader@example.com"))
    }

    @Test
    fun anInvalidEmailShowsTheEmailFieldsError() {
        // An address with no valid form keeps the reader on the entry screen with the field's
        // error, and the login form never opens.
        val main = enterEmail("not-an-email")
        val entry = news.awaitFragment<AuthEntryFragment>(main)
        val error = news.await("email error") { entry.requireView().findViewById<TextInputLayout>(ViewIds.evEmail).error?.toString() }
        assertEquals(main.getString(com.solrodor.news.R.string.trinity_mirror_error_invalid_email_address), error)
        assertTrue(news.fragments(main.supportFragmentManager.fragments).none { it is LoginEmailFragment })
    }

    @Test
    fun forgotPasswordWithAnUnknownAddressShowsTheErrorScreen() {
        // Starts from a known address so the login form opens, then changes it on the
        // forgot-password screen to one with no account.
        news.server.signIn.addAccount("reader@example.com", "Secret#123")
        val main = enterEmail("reader@example.com")
        news.awaitFragment<LoginEmailFragment>(main)
        news.awaitView(main, ViewIds.btnForgotPassword).performClick()
        val forgot = news.awaitFragment<ForgotPasswordFragment>(main)
        val email = forgot.requireView().findViewById<TextInputLayout>(ViewIds.tilEmail)
        // The login screen's address is filled into the forgot-password field.
        assertEquals("reader@example.com", email.editText!!.text.toString())

        email.editText!!.setText("nobody@example.com")
        news.awaitView(main, ViewIds.btnReset).performClick()
        news.awaitFragment<ForgotPasswordErrorFragment>(main)
        news.awaitText(main, main.getString(com.solrodor.news.R.string.forgot_password_error_title))
        // No reset mail may be recorded for any address, not only for the unknown one.
        assertTrue(news.server.signIn.mails.none { it.kind == "reset" })
    }
}

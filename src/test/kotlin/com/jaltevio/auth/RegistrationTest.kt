/*
 * Takes a new reader through e-mail registration and verification from the app's start, and checks
 * the server's account and the session at each stage. The form's fields are found as
 * TextInputLayouts in view order, and the verification mail and its token are read from the
 * server's sign-in mails. The token is handed to the running MainActivity as a view intent, which
 * drives the verification screens. Until that intent arrives, the account must stay unverified and
 * without an access token.
 */
package com.jaltevio.auth

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.res.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.jaltevio.auth.ui.accountcreated.AccountCreatedFragment
import com.jaltevio.auth.ui.accountverification.EmailVerificationAccountCreatedFragment
import com.jaltevio.auth.ui.accountverification.EmailVerificationFragment
import com.jaltevio.auth.ui.registeremail.RegisterEmailFragment
import com.jaltevio.main.ui.main.MainActivity
import com.solrodor.news.R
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

/** Registration by e-mail from the app's start: the form, the check-your-inbox screen, the mail's link, the account created. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @get:Rule
    val news = NewsApp()

    @After
    fun release() = releaseMediaSessions()

    /**
     * Depth-first, in child order, so the list follows the layout's order. The search does not
     * look inside a TextInputLayout, so layouts nested in one are missed.
     */
    private fun inputs(view: View): List<TextInputLayout> = when (view) {
        is TextInputLayout -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { inputs(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun registeringByEmailThenOpeningTheMailsLinkCreatesTheAccountAndSignsIn() {
        val email = "new.reader@example.com"
        val main = news.startMain()
        news.enterEmail(main, email)

        // the form: e-mail filled in from the first screen, a password to choose
        val register = news.awaitFragment<RegisterEmailFragment>(main)
        // Waits for at least two layouts, then takes the first as the e-mail field and the second
        // as the password field, by layout order.
        val fields = news.await("form fields") { inputs(register.requireView()).takeIf { it.size >= 2 } }
        assertEquals(email, fields[0].editText!!.text.toString())
        fields[1].editText!!.setText("Secret#123")
        news.awaitView(main, ViewIds.btnCreate).performClick()

        // the account exists, unverified; the check-your-inbox screen shows the address
        val created = news.awaitFragment<AccountCreatedFragment>(main)
        assertEquals(email, created.requireView().findViewById<android.widget.TextView>(ViewIds.tvEmail).text.toString())
        assertFalse(news.server.signIn.account(email)!!.verified)
        // Before verification the session has no access token, or an empty one.
        assertTrue(news.session.accessToken.isNullOrEmpty())
        // single fails if no verification mail, or more than one, was sent to this address.
        val mail = news.server.signIn.mails.single { it.to == email && it.kind == "verification" }

        // the mail's link opens the verification screens: verified, account created, signed in
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://emailVerification?token=${mail.token}"))
        // onNewIntent is protected on Activity, so it is made accessible by reflection and called
        // as if the system had delivered the link to the running activity.
        MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(main, link)
        val verification = news.awaitFragment<EmailVerificationFragment>(main)
        news.awaitFragment<EmailVerificationAccountCreatedFragment>(main)
        val title = main.getString(R.string.trinity_mirror_account_created_toolbar)
        // The created-account title is looked for inside the verification fragment's view.
        news.await("account created title") { news.texts(verification.requireView()).firstOrNull { it.text.toString() == title } }
        assertTrue(news.server.signIn.account(email)!!.verified)
        // The access token may be set after the screens change, so it is awaited until non-empty
        // before the session checks.
        news.await("signed in") { news.session.accessToken?.takeIf { it.isNotEmpty() } }
        assertTrue(news.session.isAuthenticated())
        assertEquals(email, news.session.email)
    }
}

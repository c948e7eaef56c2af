/*
 * Passes subject, body and recipient to sendEmail, launched from the given activity.
 */
package email

import android.app.Activity
import app.email.sendEmail

object EmailShare {
    fun send(fromActivity: Activity, subject: String, emailBody: String, toAddress: String) =
        sendEmail(fromActivity, subject, emailBody, toAddress)
}

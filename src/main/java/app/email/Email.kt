/*
 * Builds the subject and body of a support email and hands them to an email app through a mailto
 * intent.
 */
package app.email

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build

fun buildSubject(appName: String, subject: String): String = "$appName - $subject"

/**
 * The body opens with two blank lines and the given content, then lines with the app name and
 * version, the Android release and API level, the device maker and model, and the installation id.
 */
fun buildBody(versionName: String, appName: String, installationId: String, emailContent: String): String =
    "\n\n$emailContent\n\n$appName $versionName\nAndroid ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\n" +
        "${Build.MANUFACTURER} ${Build.MODEL}\nInstallation id: $installationId"

fun sendEmail(activity: Activity, subject: String, body: String, toAddress: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(toAddress))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    // If no activity accepts the mailto intent, the same intent is started again inside a chooser.
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(Intent.createChooser(intent, subject))
    }
}

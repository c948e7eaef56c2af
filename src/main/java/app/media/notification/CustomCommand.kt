/*
 * Defines two custom media-session commands, rewind and forward by 30 seconds. Each has a button
 * whose session command carries the action string and an empty bundle.
 */
package app.media.notification

import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

enum class CustomCommand(val action: String, icon: Int, displayName: String) {
    REWIND_30("app.media.REWIND_30", CommandButton.ICON_SKIP_BACK_30, "Rewind 30 seconds"),
    FORWARD_30("app.media.FORWARD_30", CommandButton.ICON_SKIP_FORWARD_30, "Forward 30 seconds");

    /**
     * The button is built once for each constant when the enum is initialised. The display name is
     * fixed English text.
     */
    val commandButton: CommandButton = CommandButton.Builder(icon)
        .setDisplayName(displayName)
        .setSessionCommand(SessionCommand(action, Bundle.EMPTY))
        .build()
}

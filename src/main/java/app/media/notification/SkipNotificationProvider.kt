/*
 * Rearranges the media notification's buttons before the default provider turns them into
 * notification actions. It picks the previous, play/pause and next buttons out of the supplied
 * list by their player command. When a play/pause button exists, it rebuilds the list around it
 * with the REWIND_30 and FORWARD_30 custom command buttons. Otherwise it keeps the list as given.
 */
package app.media.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList

class SkipNotificationProvider(
    private val context: Context,
) : DefaultMediaNotificationProvider(context) {

    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        builder: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory,
    ): IntArray {

        // find returns the first button whose player command matches, or null when none does, so
        // each of these three may be null.
        val previousButton = mediaButtons.find { it.playerCommand == Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM }
        val playPauseToggleButton = mediaButtons.find { it.playerCommand == Player.COMMAND_PLAY_PAUSE }
        val nextButton = mediaButtons.find { it.playerCommand == Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM }

        // Only rearrange the buttons when a play/pause button is present
        val skipButtons = if (playPauseToggleButton ==  null) {
            // Without play/pause, no custom rewind or forward button is added.
            mediaButtons
        } else {

            // The order is previous, rewind, play/pause, forward, next, and a missing previous or
            // next is simply skipped. For example, with only play/pause present the list holds
            // three buttons.
            ImmutableList.builder<CommandButton>()
                .apply {
                    previousButton?.let { add(it) }
                    add(CustomCommand.REWIND_30.commandButton)
                    add(playPauseToggleButton)
                    add(CustomCommand.FORWARD_30.commandButton)
                    nextButton?.let { add(it) }
                }
                .build()
        }

        // The superclass builds the actions from the rearranged list, so any indices it returns
        // refer to positions in that list, not in mediaButtons.
        return super.addNotificationActions(mediaSession, skipButtons, builder, actionFactory)
    }
}

/*
 * Hosts a Media3 session service that owns one ExoPlayer and the MediaSession wrapping it, with
 * 30-second seek steps offered to controllers as custom commands. onCreate builds the player and
 * session, then registers the service as its own listener and installs the injected notification
 * provider, so notificationProvider must be assigned before that call. The session activity is
 * picked from the current item's media type and rebuilt on every item transition. When a
 * foreground start is refused, it posts a plain notification instead. onDestroy releases the
 * player and the session.
 */
package com.jaltevio.media.mediasession

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.navigation.NavDeepLinkBuilder
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import app.media.resources.MediaStrings
import playback.getMediaType
import playback.getParentMediaId
import app.resources2.AnalyticsActivity
import app.media.notification.BaseMediaSessionService
import app.media.notification.CustomCommand
import app.media.notification.SkipNotificationProvider

@androidx.media3.common.util.UnstableApi
open class MediaPlaybackService : BaseMediaSessionService(),
    MediaSessionService.Listener,
    MediaSession.Callback {

    lateinit var serviceScope: CoroutineScope
    lateinit var podcastDeepLinkBuilder: dagger.Lazy<NavDeepLinkBuilder>
    lateinit var articleDeepLinkBuilder: dagger.Lazy<NavDeepLinkBuilder>
    lateinit var notificationProvider: dagger.Lazy<SkipNotificationProvider>

    private var mediaSession: MediaSession? = null
    /**
     * One button per CustomCommand entry; onConnect grants each button's session command to every
     * controller.
     */
    private val customCommands: List<CommandButton> = CustomCommand.entries.map { it.commandButton }

    override fun onCreate() {
        super.onCreate()

        // Must come first, since it sets mediaSession, which onGetSession hands to controllers.
        initPlayer()
        setListener(this)
        setMediaNotificationProvider(notificationProvider.get())
    }

    /**
     * Null until initPlayer has built the session, after onDestroy, or when the player has no
     * current item.
     */
    private val currentMediaItem get() = mediaSession?.player?.currentMediaItem

    @SuppressLint("MissingPermission")
    override fun onForegroundServiceStartNotAllowedException() {
        timber.log.Timber.tag("Media").e("MediaSession.Callback -> onForegroundServiceStartNotAllowedException")

        // From API 33, posting needs the runtime POST_NOTIFICATIONS grant; without it the method
        // returns and no fallback notification is shown.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) return
        }

        val notificationManager = NotificationManagerCompat.from(this)

        // On API 26 and later the channel has to exist before notify, or the notification is not
        // shown.
        createNotificationChannel(notificationManager)

        val notificationContent = NotificationCompat
            .Builder(
                this,
                MEDIA_SESSION_NOTIFICATION_CHANNEL_ID
            ).setContentTitle(
                getString(MediaStrings.notification_content_title)
            ).setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    getString(MediaStrings.notification_content_text)
                )
            ).setVisibility(
                NotificationCompat.VISIBILITY_PRIVATE
            ).setAutoCancel(
                true
            ).setContentIntent(
                createContentIntent()
            )

        // A fixed ID means repeated failures replace one notification rather than stacking new
        // ones.
        notificationManager.notify(
            NotificationID_For_Fails,
            notificationContent.build()
        )
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        // seekBack and seekForward move by the 30000 ms steps set in initPlayer; any other action
        // is left to the inherited handler.
        when (customCommand.customAction) {
            CustomCommand.REWIND_30.action -> session.player.seekBack()
            CustomCommand.FORWARD_30.action -> session.player.seekForward()
        }

        // The returned result comes from the inherited implementation, even for the two actions
        // handled above.
        return super.onCustomCommand(session, controller, customCommand, args)
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        // Each item is rebuilt with its own metadata and with the URI taken from its
        // localConfiguration, which is null when that configuration is absent.
        val updatedMediaItems = mediaItems.map { mediaItem ->
            mediaItem.buildUpon().setMediaMetadata(
                mediaItem.mediaMetadata.buildUpon().populate(mediaItem.mediaMetadata).build()
            ).setUri(mediaItem.localConfiguration?.uri).build()
        }.toMutableList()
        // An already completed future, so the session continues with these items without waiting.
        return Futures.immediateFuture(updatedMediaItems)
    }

    /**
     * Every controller gets the same session; before initPlayer or after onDestroy it is null,
     * which refuses the connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        val connectionResult = super.onConnect(session, controller)
        // Starts from the commands granted by default and adds each custom button's
        // SessionCommand; buttons without one are skipped.
        val sessionCommands = connectionResult.availableSessionCommands.buildUpon()
        customCommands.forEach {
            it.sessionCommand?.let { it1 -> sessionCommands.add(it1) }
        }

        // Player commands pass through unchanged; only the session commands are widened.
        return MediaSession.ConnectionResult.accept(sessionCommands.build(), connectionResult.availablePlayerCommands)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removing the app's task pauses playback and stops the service rather than keeping it
        // running.
        pauseAllPlayersAndStopSelf()
    }

    override fun onDestroy() {
        // The player is released before the session. Clearing the field makes onGetSession and
        // currentMediaItem return null afterwards.
        mediaSession?.let {
            it.player.release()
            it.release()
            mediaSession = null
        }
        // Undoes the setListener call made in onCreate.
        clearListener()
        super.onDestroy()
    }

    /**
     * Picks the tap target from the current item. A podcast gets the podcast deep link with its
     * id, type and parent id. A textToSpeech item gets the article deep link with its mediaId as
     * articleId. Anything else, including no item, opens AnalyticsActivity.
     */
    open fun createContentIntent(): PendingIntent? {
        val mediaItem = currentMediaItem
        val mediaType = mediaItem?.getMediaType()
        val articleId = mediaItem?.mediaId
        return if (mediaType == "podcast") {
            podcastDeepLinkBuilder.get()
                .setArguments(
                    bundleOf(
                        "mediaId" to articleId,
                        "mediaType" to mediaType,
                        "mediaContainerId" to mediaItem.getParentMediaId()
                    )
                )
                .createPendingIntent()
        } else if (mediaType == "textToSpeech") {
            articleDeepLinkBuilder.get()
                .setArguments(
                    bundleOf(
                        "articleId" to articleId
                    )
                )
                .createPendingIntent()
        } else {
            // Request code 0 with FLAG_IMMUTABLE and no extras, so this only launches the
            // activity.
            PendingIntent.getActivity(
                this,
                0,
                Intent(
                    this,
                    AnalyticsActivity::class.java
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    private fun createNotificationChannel(
        notificationManagerCompat: NotificationManagerCompat
    ) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creation is skipped when a channel with this ID already exists.
            if (notificationManagerCompat.getNotificationChannel(MEDIA_SESSION_NOTIFICATION_CHANNEL_ID) == null) {
                notificationManagerCompat.createNotificationChannel(
                    NotificationChannel(
                        MEDIA_SESSION_NOTIFICATION_CHANNEL_ID,
                        getString(MediaStrings.notification_channel_name),
                        NotificationManagerCompat.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
    }
    private fun initPlayer() {
        // Passing true lets the player handle audio focus for these default attributes.
        val player =
            ExoPlayer.Builder(this)
                .setAudioAttributes(
                    AudioAttributes.DEFAULT,
                    true
                ).setSeekBackIncrementMs(
                    30000L
                )
                .setSeekForwardIncrementMs(
                    30000L
                )
                .build()

        val sessionBuilder =
            MediaSession.Builder(
                this,
                player
            )
        // mediaSession is still null at this point, so this first intent always falls to the
        // AnalyticsActivity branch.
        createContentIntent()?.let { sessionBuilder.setSessionActivity(it) }
        mediaSession =
            sessionBuilder.setCallback(
                this
            ).build()

        // Keeps the session activity in step with playback; switching to a podcast item makes a
        // later tap open the podcast deep link.
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                createContentIntent()?.let { mediaSession?.setSessionActivity(it) }
            }
        })
    }

    companion object {
        /**
         * Channel used by the fallback notification posted on a refused foreground start.
         */
        private const val MEDIA_SESSION_NOTIFICATION_CHANNEL_ID = "media_session_notification_channel_id"
        private const val NotificationID_For_Fails = 1648264
    }
}

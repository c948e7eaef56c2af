// Stand-in for JW Player SDK's player view (com.jwplayer.pub.view.JWPlayerView; SDK not available): hands out its player, renders nothing.
package com.jwplayer.pub.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.LocalJWPlayer

class JWPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface PlayerInitializationListener {
        fun onPlayerInitialized(player: JWPlayer)
    }

    private var player: JWPlayer? = null

    fun getPlayer(): JWPlayer? = player

    fun requestPlayer(context: Context, lifecycleOwner: LifecycleOwner, listener: PlayerInitializationListener) {
        val current = player ?: LocalJWPlayer().also { created ->
            player = created
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    created.stop()
                    player = null
                }
            })
        }
        listener.onPlayerInitialized(current)
    }
}

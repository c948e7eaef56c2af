package app.podcast.player

import androidx.compose.foundation.layout.q_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import c1.c_2
import card.AppCardKt
import e0.g_2
import g1.i_2
import app.sizeclass.PhonePortraitOrientationKt
import p0.k1_2
import p0.l_2
import p0.m0_2
import p0.m1_2
import p0.n_2
import podcast.res.PodcastDrawables
import s.b_2
import app.player.PlayerIntent
import app.player.PlayerState
import app.colors.AppTheme
import u.f0_2
import u0.g3_2
import u0.m_2
import u0.p_2
import u0.q1_2
import x2.h_2
import z.f_2

internal object PodcastAudioPlayerComposables {

    @JvmField
    var thumbnail: (m1_2, m_2, Int) -> Unit = c_2.c(
        1942956,
        false,
        ::ThumbnailContent
    ) as (m1_2, m_2, Int) -> Unit

    @JvmField
    var progressTrack: (m1_2, m_2, Int) -> Unit = c_2.c(
        -358516755,
        false,
        ::ProgressTrack
    ) as (m1_2, m_2, Int) -> Unit

    @JvmField
    var playPauseButton: (b_2, Boolean, m_2, Int) -> Unit = c_2.c(
        855613052,
        false,
        ::PlayPauseIcon
    ) as (b_2, Boolean, m_2, Int) -> Unit

    @JvmField
    var favouriteToggle: (m_2, Int) -> Unit = c_2.c(
        1630127272,
        false,
        ::FavouriteToggle
    ) as (m_2, Int) -> Unit

    @JvmField
    var miniPlayerBar: (m_2, Int) -> Unit = c_2.c(
        -586628199,
        false,
        ::MiniPlayerBar
    ) as (m_2, Int) -> Unit

    @JvmField
    var waveButtonCardContent: (f_2, m_2, Int) -> Unit = c_2.c(
        -1305940744,
        false,
        ::WaveButtonCardContent
    ) as (f_2, m_2, Int) -> Unit

    @JvmField
    var waveButtonCard: (m_2, Int) -> Unit = c_2.c(
        980828916,
        false,
        ::WaveButtonCard
    ) as (m_2, Int) -> Unit

    @JvmField
    var waveButtonCardContentAlt: (f_2, m_2, Int) -> Unit = c_2.c(
        1075188767,
        false,
        ::WaveButtonCardContentAlt
    ) as (f_2, m_2, Int) -> Unit

    @JvmField
    var waveButtonCardAlt: (m_2, Int) -> Unit = c_2.c(
        -541119325,
        false,
        ::WaveButtonCardAlt
    ) as (m_2, Int) -> Unit

    @JvmField
    var trackListItem: (m_2, Int) -> Unit = c_2.c(
        181584078,
        false,
        ::TrackListItem
    ) as (m_2, Int) -> Unit

    @JvmField
    var episodeCard: (f_2, m_2, Int) -> Unit = c_2.c(
        1560922599,
        false,
        ::EpisodeCard
    ) as (f_2, m_2, Int) -> Unit

    fun getPlayPauseButton(): (b_2, Boolean, m_2, Int) -> Unit {
        return playPauseButton
    }

    fun getEpisodeCard(): (f_2, m_2, Int) -> Unit {
        return episodeCard
    }

    fun getThumbnail(): (m1_2, m_2, Int) -> Unit {
        return thumbnail
    }

    fun getProgressTrack(): (m1_2, m_2, Int) -> Unit {
        return progressTrack
    }

    fun getWaveButtonCardContent(): (f_2, m_2, Int) -> Unit {
        return waveButtonCardContent
    }

    fun getWaveButtonCardContentAlt(): (f_2, m_2, Int) -> Unit {
        return waveButtonCardContentAlt
    }

    private fun WaveButtonCardContent(scope: f_2, composer: m_2, it: Int) {
        if ((it and 0x11) != 16 || !composer.b()) {
            if (p_2.J())  {
                p_2.S(
                    -1305940744,
                    it,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-5.<anonymous> (PodcastAudioPlayer.kt:713)"
                ) 
            }

            PodcastAudioPlayerKt.animatedWaveButtonPublic(null, true, composer, 48, 1)
            if (p_2.J())  {
                p_2.R(
                )
            }
        } else {
            composer.l()
        }
    }

    private fun WaveButtonCard(composer: m_2, it: Int) {
        if ((it and 3) != 2 || !composer.b()) {
            if (p_2.J())  {
                p_2.S(
                    980828916,
                    it,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-6.<anonymous> (PodcastAudioPlayer.kt:712)"
                ) 
            }

            AppCardKt.AppCard(
                null,
                null,
                g_2.c(h_2.h(16f)),
                waveButtonCardContent,
                composer,
                3072,
                3
            )
            if (p_2.J())  {
                p_2.R(
                )
            }
        } else {
            composer.l()
        }
    }

    private fun WaveButtonCardContentAlt(scope: f_2, composer: m_2, it: Int) {
        if ((it and 0x11) != 16 || !composer.b()) {
            if (p_2.J())  {
                p_2.S(
                    1075188767,
                    it,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-7.<anonymous> (PodcastAudioPlayer.kt:723)"
                ) 
            }

            PodcastAudioPlayerKt.animatedWaveButtonPublic(null, true, composer, 48, 1)
            if (p_2.J())  {
                p_2.R(
                )
            }
        } else {
            composer.l()
        }
    }

    private fun WaveButtonCardAlt(composer: m_2, it: Int) {
        if ((it and 3) != 2 || !composer.b()) {
            if (p_2.J())  {
                p_2.S(
                    -541119325,
                    it,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-8.<anonymous> (PodcastAudioPlayer.kt:722)"
                ) 
            }

            AppCardKt.AppCard(
                null,
                null,
                g_2.c(h_2.h(16f)),
                waveButtonCardContentAlt,
                composer,
                3072,
                3
            )
            if (p_2.J())  {
                p_2.R(
                )
            }
        } else {
            composer.l()
        }
    }

    private fun TrackListItem(composer: m_2, it: Int) {
        if ((it and 3) != 2 || !composer.b()) {
            if (p_2.J())  {
                p_2.S(
                    181584078,
                    it,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-9.<anonymous> (PodcastAudioPlayer.kt:732)"
                ) 
            }
            val value = PlayerState(
                mediaState = PlayerState.MediaState(
                    title = "Blood Red: Darwin Nunez",
                    subtitle = "Blood Red Podcast"
                ),
                playState = PlayerState.PlayState(
                    isPlaying = true,
                    duration = 10.0f,
                    durationFormatted = "7:15",
                    progressFormatted = "3:11",
                    visibleSkipControls = true,
                    enabledSkipNext = false,
                    enabledSkipPrevious = true
                )
            )
            composer.r(-1575338994)
            var rememberedValue: Any? = composer.I()
            if (rememberedValue == m_2.a.a()) {
                rememberedValue = { playerIntent: PlayerIntent -> ignoreSelection(playerIntent) }
                composer.C(rememberedValue)
            }
            val onIntent = rememberedValue as (PlayerIntent) -> Unit
            composer.o()
            PodcastAudioPlayerKt.miniPlayerPublic(null, value, onIntent, composer, 384, 1)
            if (p_2.J())  {
                p_2.R(
                )
            }
        } else {
            composer.l()
        }
    }


    // Preview callbacks that discard their arguments.
    private fun ignoreSelection( playerIntent: PlayerIntent) {}

    private fun ignoreTrackEvent( drawScope: p1.f_2, point: m1.g_2) {}

    private fun PlayPauseIcon(  scope: b_2, visible: Boolean, composer: m_2, it: Int) {
        if (p_2.J())  {
            p_2.S(
                855613052,
                it,
                -1,
                "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-1.<anonymous> (PodcastAudioPlayer.kt:475)"
            ) 
        }
        val theme = AppTheme.INSTANCE
        val themeStability = AppTheme.STABILITY
        val modifier = q_2.n(
            i_2.a_5,
            theme.dimensions(
                composer,
                themeStability
            ).iconSize())

        m0_2.a(

            h2.c_2.c(if (!visible) PodcastDrawables.ic_mini_player_play else PodcastDrawables.ic_mini_player_pause, composer, 0),
            "Play/Pause",


            modifier,
            theme.colors(
                composer,
                themeStability
            ).primary().content(), composer,
            48, 0
        )

        if (p_2.J())  {
            p_2.R(
            )
        }
    }

    private fun ThumbnailContent( it: m1_2, composer: m_2, changed: Int) {

        if ((changed and 17) == 16 && composer.b()) {
            composer.l()
            return
        } else {
            if (!p_2.J()) {
            } else {
                p_2.S(
                    1942956,
                    changed,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-2.<anonymous> (PodcastAudioPlayer.kt:563)"
                )
            }
            val composableKModifierName =
                 k1.e_2.a(q_2.r(i_2.a_5, h_2.h(14f)), g_2.f())
            f0_2.a(
                androidx.compose.ui.graphics.painter.b_2(
                    AppTheme.INSTANCE.colors(composer, AppTheme.STABILITY).primary().highlight(), null
                ),
                "thumb", composableKModifierName, null, null, 0.0f, null, composer, 48, 120
            )
            if (p_2.J()) {
                p_2.R()
            }
        }
    }

    private fun ProgressTrack(it: m1_2, composer: m_2, changed: Int) {
        var flags = changed
        var rememberedValue: Any?
        if ((flags and 6) == 0) {
            flags = flags or if (if ((flags and 8) == 0) composer.q(it) else composer.K(it)) 4 else 2
        }
        if ((flags and 19) != 18 || !composer.b()) {
            if (p_2.J()) {
                p_2.S(
                    -358516755,
                    flags,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-3.<anonymous> (PodcastAudioPlayer.kt:574)"
                )
            }
            val sliderDefaults = k1_2.a
            val kModifier = q_2.i(i_2.a_5, h_2.h(5f))
            val theme = AppTheme.INSTANCE
            val themeStability = AppTheme.STABILITY

            val colors = sliderDefaults.f(
                theme.colors(composer, themeStability).primary().highlight(),
                theme.colors(composer, themeStability).primary().highlight(),
                theme.colors(composer, themeStability).primary().highlight(),
                theme.colors(composer, themeStability).secondary().highlight(),
                theme.colors(composer, themeStability).secondary().highlight(),
                0L, 0L, 0L, 0L, 0L, composer, 0, 6, 992
            )
            val zero = 0f
            val thumbTrackGap = h_2.h(zero)
            val trackInsideCornerSize = h_2.h(zero)
            composer.r(-2030882200)
            rememberedValue = composer.I()
            if (rememberedValue == m_2.a.a()) {
                rememberedValue = { drawScope: p1.f_2, point: m1.g_2 -> ignoreTrackEvent(drawScope, point) }
                composer.C(rememberedValue)
            }
            val drawStopIndicator = rememberedValue as (p1.f_2, m1.g_2) -> Unit
            composer.o()
            sliderDefaults.b(
                it, kModifier, false, colors,
                drawStopIndicator, null, thumbTrackGap, trackInsideCornerSize,
                composer, 0x6d86030 or m1_2.q or (flags and 0xe), 36
            )
            if (p_2.J()) {
                p_2.R()
            }
        } else {
            composer.l()
        }
    }

    private fun readState(state: q1_2<Boolean>): Boolean {
        return state.value
    }

    private fun writeState(state: q1_2<Boolean>, value: Boolean) {
        state.value = value
    }

    private fun toggleState(state: q1_2<Boolean>) {
        writeState(state, !readState(state))
    }

    private fun FavouriteToggle( composer: m_2, it: Int) {
        if ((it and 3) != 2 || !composer.b()) {
            if (p_2.J())  {
                p_2.S(
                    1630127272,
                    it,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-4.<anonymous> (PodcastAudioPlayer.kt:700)"
                ) 
            }

            composer.r(-523206039)
            var booleanReference: Any? = composer.I()
            val composerCompanion = m_2.a
            if (booleanReference == composerCompanion.a()) {
                booleanReference = g3_2.i(false, null, 2, null)
                composer.C(booleanReference)
            }
            val state = booleanReference as q1_2<Boolean>
            composer.o()
            val isChecked = readState(state)
            composer.r(-523202079)
            var onClick: Any? = composer.I()
            if (onClick == composerCompanion.a()) {
                onClick = { toggleState(state) }
                composer.C(onClick)
            }
            val onClickFunction = onClick as () -> Unit
            composer.o()
            PodcastAudioPlayerKt.playPauseCommandButtonPublic(
                isChecked,
                onClickFunction,
                null,
                composer,
                48,
                4
            )

            if (p_2.J())  {
                p_2.R(
                )
            }
        } else {
            composer.l()
        }
    }

    private fun MiniPlayerBar( composer: m_2, it: Int) {
        if ((it and 3) != 2 || !composer.b()) {
            if (p_2.J())  {
                p_2.S(
                    -586628199,
                    it,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-11.<anonymous> (PodcastAudioPlayer.kt:758)"
                ) 
            }
            val screenWidth = h_2.h(composer.O(AndroidCompositionLocals_androidKt.f()).screenWidthDp.toFloat())
            val kModifier =
                q_2.x(
                    q_2.A(i_2.a_5, null, false, 3, null),
                    h_2.h(56f),
                    if (!PhonePortraitOrientationKt.isPhonePortrait(composer, 0)) h_2.h(400f) else screenWidth
                )
            val cardDefaults = l_2.a
            val elevation = h_2.h(4f)
            val cardStability = l_2.b
            val cardElevation = cardDefaults.d(
                elevation, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, (cardStability shl 18) or 6, 62
            )
            n_2.a(
                kModifier,
                g_2.c(h_2.h(32f)),
                cardDefaults.b(
                    AppTheme.INSTANCE.colors(composer, AppTheme.STABILITY).primary().container(), 0L, 0L, 0L, composer, cardStability shl 12, 14
                ),
                cardElevation,
                null,
                getEpisodeCard(),
                composer,
                196608,
                16
            )
            if (p_2.J()) {
                p_2.R()
            }
        } else {
            composer.l()
        }
    }

    private fun EpisodeCard( scope: f_2, composer: m_2, it: Int) {

        if ((it and 17) == 16 && composer.b()) {
            composer.l()
        } else {
            if (p_2.J())  {
                p_2.S(
                    1560922599,
                    it,
                    -1,
                    "com.jaltevio.podcast.ui.compose.miniplayer.ComposableSingletons\$PodcastAudioPlayerKt.lambda-10.<anonymous> (PodcastAudioPlayer.kt:775)"
                )
            }
            val state = PlayerState(
                mediaState = PlayerState.MediaState(title = "Kate's happy St Patrick's Day - Pod Save the King", subtitle = "Pod Save the King host by Sam Porter is joined by..."),
                playState = PlayerState.PlayState(isPlaying = false, duration = 25.0f, durationFormatted = "25:00", progress = 10.0f, progressFormatted = "10:15", isExpanded = true)
            )
            PodcastAudioPlayerKt.playerExpandedPublic(
                null,
                state,
                null, null, null,
                composer,
                0,
                29
            )
            if (p_2.J()) {
                p_2.R(
                )
            }
        }
    }

}

/*
 * Shows a full-screen splash with an optional sponsor bitmap, the app logo at the bottom and a
 * seconds counter in the top-end corner. A SplashCountDownTimer started on first composition
 * writes into the remembered seconds state. Each write recomposes the counter text, and when the
 * timer ends it calls onTimerFinish. All layers sit in one Box, so the logo and counter are drawn
 * over the image.
 */
package com.jaltevio.main.ui.splash.sponsorship

import app.colors.AppTheme
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.Drawables

@Composable
fun SponsorshipScreen(
    content: Bitmap?,
    onTimerFinish: () -> Unit
) {
    // Starts at 3 to match the timer's 3000 ms length, so the counter reads 3s before the first
    // tick. remember keeps this same state object across recompositions, so the timer and the text
    // share it.
    val seconds = remember { mutableStateOf(3) }

    // Keyed on Unit, the effect runs only on first composition, so the recomposition caused by
    // each tick does not start another timer.
    LaunchedEffect(Unit) {
        // The onTimerFinish captured here is the one from first composition; a different lambda
        // passed on a later recomposition is not seen by the timer.
        SplashCountDownTimer(
            seconds = seconds,
            onTimerFinish = onTimerFinish
        ).start()
    }

    AppTheme {
        // Children are stacked in declaration order, so later boxes are drawn above the sponsor
        // image.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Background Sponsorship Image
            content?.let { bitmap ->
                Image(
                    painter = BitmapPainter(bitmap.asImageBitmap()),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }

            // Overlay logo
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        top = AppTheme.dimens.medium,
                        end = AppTheme.dimens.small
                    )
                    .background(AppTheme.colors.backgroundLayer.fill)
                    .size(150.dp, 50.dp)
            ) {
                // Padding applied after fillMaxSize insets the logo inside the 150 by 50 dp box
                // instead of growing the box.
                Image(
                    painter = painterResource(Drawables.ic_app_logo_no_background),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .padding(AppTheme.dimens.extraSmall)
                )
            }

            // Countdown
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(AppTheme.dimens.small)
                    .size(50.dp)
                    .clip(RoundedCornerShape(AppTheme.dimens.small))
                    .background(AppTheme.colors.contentLayer.foreground),
                contentAlignment = Alignment.Center
            ) {
                // Reading seconds.value here subscribes this text to the state, so it changes from
                // 3s to 2s to 1s and then 0s as the timer writes.
                Text(
                    "${seconds.value}s",
                    color = AppTheme.colors.contentLayer.fill,
                    style = AppTheme.typography.bodyBold
                )
            }
        }
    }
}

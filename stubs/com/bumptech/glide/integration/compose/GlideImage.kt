// Stands in for Glide's Compose integration (com.github.bumptech.glide:compose), which no registry here serves.
package com.bumptech.glide.integration.compose

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalGlideComposeApi

class Placeholder internal constructor(internal val painter: Painter)

@ExperimentalGlideComposeApi
fun placeholder(painter: Painter) = Placeholder(painter)

/** Loads [model] (a URL) off the main thread and shows it; [loading] until then, [failure] if it can't be read as an image. */
@ExperimentalGlideComposeApi
@Composable
fun GlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    loading: Placeholder? = null,
    failure: Placeholder? = null,
) {
    val result = produceState<Any?>(null, model) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                val bitmap = URL(model.toString()).openStream().use { BitmapFactory.decodeStream(it) } ?: error("not an image: $model")
                BitmapPainter(bitmap.asImageBitmap())
            }.getOrElse { it }
        }
    }.value
    val painter = when (result) {
        is Painter -> result
        is Throwable -> failure?.painter
        else -> loading?.painter
    }
    if (painter == null) Box(modifier) else Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
}

package cl

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.theme.LayerScheme
import com.jaltevio.domain.model.ArticleStyle
import theme.color.ColorLayer
import theme.color.ColorMapper

/** The colours of an article style's layer; the background layer for an unstyled article. */
@Composable
fun scheme(articleStyle: ArticleStyle): LayerScheme {
    val layer = ColorMapper.mapToColorLayer(articleStyle) ?: ColorLayer.background
    return LayerScheme(
        fill = colorResource(layer.fill),
        foreground = colorResource(layer.foreground),
        highlightedForeground = colorResource(layer.highlightForeground),
        mutedForeground = colorResource(layer.mutedForeground),
    )
}

/*
 * A text view for article paragraphs that sets its own typography and colours when built and
 * renders paragraph text through HtmlBulletFormatter. The bullet size and paragraph margin are
 * read from resources as fields before the init block runs. The init block then applies the body
 * style, the foreground colour and the link colour. setParagraphText later passes both sizes to
 * the formatter, which builds the bullets with them.
 */
package com.jaltevio.article.fragment.paragraph

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.resources2.CommentsDimens
import com.google.android.material.textview.MaterialTextView
import resourceutils.DimensionResolver
import text.format.HtmlBulletFormatter
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import app.resources2.TextStyles

class ParagraphContentTypeView(context: Context, attrs: AttributeSet?) : MaterialTextView(context, attrs) {

    /**
     * The dimension is truncated by toInt, so a resolved 7.8 px bullet size becomes 7 px.
     */
    private val bulletSize = DimensionResolver.readDimension(resources, CommentsDimens.article_detail_paragraph_bullet_size).toInt()
    private val paragraphMargin = resources.getDimensionPixelSize(Dimens.viewMargin)

    /**
     * Holds a colour resource id, not a colour value; the setter resolves it through the context
     * before applying it as the link colour.
     */
    var linkColor: Int = ColorLayerResources.ContentLayer_HighlightedForeground
        set(value) {
            // A value of zero or below is ignored, so the previous link colour stays in place.
            if (value <= 0) {
                return
            }

            field = value
            setLinkTextColor(resolveColor(value))
        }

    init {
        setTextAppearance(TextStyles.Text_TypographyBodyRegular)
        setTextColor(resolveColor(ColorLayerResources.ContentLayer_Foreground))
        setLinkTextColor(resolveColor(linkColor))
        // Called after setTextAppearance, so this size replaces the size that the appearance set.
        setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            DimensionResolver.readDimension(resources, Dimens.bodyRegularSize)
        )
    }

    private fun resolveColor(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

    fun setParagraphText(text: String?) {
        // Null leaves the current text unchanged instead of clearing it.
        if (text == null) {
            return
        }
        val formattedText = HtmlBulletFormatter.format(
            text = text,
            bulletTextSizePx = bulletSize,
            bulletGapPx = paragraphMargin
        )
        setText(formattedText)
    }
}

/*
 * Serves the layout measurements declared by VerticalImageDimens from an Android Context's
 * resources. Every getter reads the resources again on each access. Nothing is cached, so values
 * follow the current configuration. Sizes come back as whole pixels from getDimensionPixelSize and
 * are converted to Float where the interface asks for one. Each typeface falls back to
 * Typeface.DEFAULT when TextAppearanceLoader returns null.
 */
package app.article.layout

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import app.resources2.R
import app.ui.util.TextAppearanceLoader
import theming.AppIdentity

class ContextVerticalImageDimens(private val context: Context) : VerticalImageDimens {
    /**
     * Uses the right coordinate of AppIdentity.screenBounds as the width rather than computing
     * right minus left.
     */
    override val screenWidth
        get() = AppIdentity.screenBounds(context).right

    override val bodyLineHeight
        get() = context.resources.getDimensionPixelSize(R.dimen.bodyRegularLineHeight)

    override val bodyTextSize: Float
        get() = context.resources.getDimensionPixelSize(R.dimen.bodyRegularSize).toFloat()

    override val bodyRegularTypeface: Typeface
        get() = TextAppearanceLoader.loadTypeface(context, R.style.Text_TypographyBodyRegular) ?: Typeface.DEFAULT

    override val bodyLetterSpacing: Float
        get() = context.resources.run { TypedValue().apply { getValue(R.dimen.bodyRegularLetterSpacing, this, true) } }.float

    override val calloutTextSize: Float
        get() = context.resources.getDimensionPixelSize(R.dimen.calloutRegularSize).toFloat()

    override val calloutRegularTypeface: Typeface
        get() = TextAppearanceLoader.loadTypeface(context, R.style.Text_TypographyCalloutRegular) ?: Typeface.DEFAULT

    override val calloutItalicTypeface: Typeface
        get() = TextAppearanceLoader.loadTypeface(context, R.style.Text_TypographyCalloutItalic) ?: Typeface.DEFAULT

    override val calloutParagraphSpacing: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.calloutRegularParagraphSpacing)

    override val contentMarginLeft: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.article_detail_content_margin_left)

    override val viewMarginLarge: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.viewMarginLarge)

    override val viewMargin: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.viewMargin)

    override val paragraphVerticalMargin: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.paragraphVerticalMargin)
}

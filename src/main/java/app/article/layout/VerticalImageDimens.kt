/*
 * Declares the pixel sizes, text sizes, typefaces and margins that vertical image layout reads, so
 * a Context-backed source or any other implementation can supply them.
 */
package app.article.layout

import android.graphics.Typeface

interface VerticalImageDimens {
    val screenWidth: Int
    val bodyLineHeight: Int
    val bodyTextSize: Float
    val bodyRegularTypeface: Typeface
    val bodyLetterSpacing: Float
    val calloutTextSize: Float
    val calloutRegularTypeface: Typeface
    val calloutItalicTypeface: Typeface
    val calloutParagraphSpacing: Int
    val contentMarginLeft: Int
    val viewMarginLarge: Int
    val viewMargin: Int
    val paragraphVerticalMargin: Int
}

/*
 * Finds the typeface a style sets, looking first at the fontFamily of the style's
 * android:textAppearance and then at the style's own fontFamily. Both levels are read through the
 * CustomTextViewStyle attribute set, and each fontFamily value is treated either as a font
 * resource or as a family name string. Returns null when neither level yields a font.
 */
package app.ui.util

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import app.resources2.Styleables

object TextAppearanceLoader {
    
    fun loadTypeface(context: Context, styleResId: Int): Typeface? {
        var typeface: Typeface? = null
        
        // Typed arrays must be recycled after use; this one is recycled in the finally block, so
        // it is released even if font loading throws.
        val attrs = context.obtainStyledAttributes(
            styleResId,
            Styleables.CustomTextViewStyle
        )
        
        try {
            // Check if there's a text appearance style
            if (attrs.hasValue(Styleables.CustomTextViewStyle_android_textAppearance)) {
                val textAppearanceId = attrs.getResourceId(
                    Styleables.CustomTextViewStyle_android_textAppearance,
                    -1
                )
                
                // -1 is the default passed to getResourceId and means the attribute holds no
                // resource reference.
                if (textAppearanceId != -1) {
                    // Load the text appearance style
                    val textAppearanceAttrs = context.obtainStyledAttributes(
                        textAppearanceId,
                        Styleables.CustomTextViewStyle
                    )
                    
                    // Check for fontFamily in the text appearance style
                    if (textAppearanceAttrs.hasValue(Styleables.CustomTextViewStyle_android_fontFamily)) {
                        val fontId = textAppearanceAttrs.getResourceId(
                            Styleables.CustomTextViewStyle_android_fontFamily,
                            -1
                        )
                        
                        // Only a reference whose resource type is font is loaded as a font
                        // resource; anything else, such as a plain string, is read as a family
                        // name. Resources.getFont exists from API 26, and older versions go
                        // through ResourcesCompat.
                        if (fontId != -1 && context.resources.getResourceTypeName(fontId) == "font") {
                            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.resources.getFont(fontId)
                            } else {
                                ResourcesCompat.getFont(context, fontId)
                            }
                        } else {
                            val fontFamily = textAppearanceAttrs.getString(
                                Styleables.CustomTextViewStyle_android_fontFamily
                            )
                            if (fontFamily != null) {
                                // Example: the family name string sans-serif gives
                                // Typeface.create("sans-serif", Typeface.NORMAL).
                                typeface = Typeface.create(fontFamily, Typeface.NORMAL)
                            }
                        }
                    }
                    textAppearanceAttrs.recycle()
                }
            }
            
            // If no text appearance font, check for direct fontFamily in style
            if (typeface == null && attrs.hasValue(Styleables.CustomTextViewStyle_android_fontFamily)) {
                val fontId = attrs.getResourceId(
                    Styleables.CustomTextViewStyle_android_fontFamily,
                    -1
                )
                
                if (fontId != -1 && context.resources.getResourceTypeName(fontId) == "font") {
                    // This branch uses ResourcesCompat on every API level.
                    typeface = ResourcesCompat.getFont(context, fontId)
                } else {
                    // It's a font name string
                    val fontFamily = attrs.getString(
                        Styleables.CustomTextViewStyle_android_fontFamily
                    )
                    if (fontFamily != null) {
                        typeface = Typeface.create(fontFamily, Typeface.NORMAL)
                    }
                }
            }
        } finally {
            attrs.recycle()
        }
        
        return typeface
    }
}

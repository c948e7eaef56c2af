package app.colors

import androidx.compose.ui.text.font.FontFamily

/**
 * The type scale's font families: the text font of the app's styles ([a]) and the system font of its system styles
 * ([b]). The app ships no font files, so both are the platform's default family.
 */
object Clock {
    /**
     * Kept apart from b, so either family can change alone.
     */
    fun a(): FontFamily = FontFamily.Default

    fun b(): FontFamily = FontFamily.Default
}

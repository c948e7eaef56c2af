package app.theme

import androidx.compose.ui.text.TextStyle

/** The style of a type-scale entry that the theme leaves unset. */
internal fun TextStyle.Companion.defaultEntry(): TextStyle = TextStyle.Default

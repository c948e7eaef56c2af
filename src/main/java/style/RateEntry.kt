package style

import androidx.compose.ui.text.TextStyle

/** An entry of the type scale: a Compose text style. */
typealias RateEntry = TextStyle

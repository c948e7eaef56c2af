/*
 * Three Dp measures (content padding, insets and corner radius), compared by value.
 */
package xs

import androidx.compose.ui.unit.Dp

data class InnerColumnDecorationParams(
    val contentPadding: Dp,
    val horizontalInsets: Dp,
    val cornerRadius: Dp,
)

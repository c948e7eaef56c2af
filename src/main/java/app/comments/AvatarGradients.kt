/*
 * A fixed set of three avatar gradients. gradients() returns the same list on every call.
 */
package app.comments

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object AvatarGradients {
    private val gradients = listOf(
        Brush.linearGradient(listOf(Color(0xFF1E88E5), Color(0xFF6A1B9A))),
        Brush.linearGradient(listOf(Color(0xFF43A047), Color(0xFF00838F))),
        Brush.linearGradient(listOf(Color(0xFFFB8C00), Color(0xFFC62828))),
    )

    fun gradients(): List<Brush> = gradients
}

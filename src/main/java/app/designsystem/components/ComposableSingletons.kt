/*
 * Holds a shared composable lambda that draws nothing when invoked.
 */
package app.designsystem.components

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val content: @Composable () -> Unit = {}
}

/*
 * Writes value into the given Compose state, so composables reading it recompose.
 */
package app.podcast.player

import androidx.compose.runtime.MutableState

internal fun setExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}

/*
 * Bundles two no-argument callbacks, onStart and onEnd, fixed at construction.
 */
package app.podcast.player

internal class StartEndCallbacks(
    val onStart: () -> Unit,
    val onEnd: () -> Unit,
)

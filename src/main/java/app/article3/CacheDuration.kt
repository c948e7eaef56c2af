/*
 * Shared cache lifetime: 30 minutes, held as 1,800,000 milliseconds.
 */
package app.article3

import kotlin.time.Duration.Companion.minutes

val cacheDuration: Long = 30.minutes.inWholeMilliseconds

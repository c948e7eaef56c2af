/*
 * Pairs a displayed flag with a random UUID by default, so separately built default instances are
 * unequal.
 */
package com.jaltevio.main.ui.main

import java.util.UUID

internal data class MediaPlayerState(
    val id: UUID = UUID.randomUUID(),
    val displayed: Boolean = false
)

/*
 * Pairs a topic name with its key as one immutable value.
 */
package com.jaltevio.edit.ui.manage

/**
 * Two items count as equal only when both strings match.
 */
data class LanveBexItem(
    val topicName: String,
    val topicKey: String
)

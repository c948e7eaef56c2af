/*
 * Declares private Compose semantics keys for a drawable resource id, an image URL and markdown
 * text. It exposes each key as a read-write extension property on SemanticsPropertyReceiver, so
 * semantics blocks can attach these values.
 */
package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Defines property keys for the semantics properties
 */
private val drawableIdKey: SemanticsPropertyKey<Int> = SemanticsPropertyKey("DrawableResId")

private val imageUrlKey: SemanticsPropertyKey<String> = SemanticsPropertyKey("ImageUrl")

private val markdownTextKey: SemanticsPropertyKey<String> = SemanticsPropertyKey("MarkdownText")

/**
 * Provides accessors for the semantics properties
 */
var SemanticsPropertyReceiver.drawableId by drawableIdKey

/**
 * Assigning one of these properties inside a semantics block stores the value under its delegated
 * key.
 */
var SemanticsPropertyReceiver.imageUrl by imageUrlKey

var SemanticsPropertyReceiver.markdownText by markdownTextKey

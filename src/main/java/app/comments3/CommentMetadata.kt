/*
 * Wraps a string-to-string map of comment metadata, empty by default.
 */
package app.comments3

data class CommentMetadata(val value: Map<String, String> = emptyMap())

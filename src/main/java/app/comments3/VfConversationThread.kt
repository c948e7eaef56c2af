/*
 * Holds one thread's comments and whether its conversation is closed.
 */
package app.comments3

data class VfConversationThread(
  val isConversationClosed: Boolean = false,
  val thread: List<VfComment> = emptyList(),
)

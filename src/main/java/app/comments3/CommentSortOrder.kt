/*
 * Defines the comment orderings, each carrying a fixed string in type.
 */
package app.comments3

enum class CommentSortOrder(val type: String) {
  Newest("newest"),
  Oldest("oldest"),
  MostReplays("num_replies_desc"),
  MostLiked("num_likes_desc");
}

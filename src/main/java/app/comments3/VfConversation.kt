/*
 * Holds one article's comment conversation state: site and container identifiers, loading progress
 * or failure, fetched comments, sort order (Newest by default) and update markers.
 */
package app.comments3

import com.jaltevio.domain.model.ArticleUi

data class VfConversation(
  val article: ArticleUi,
  val site: String,
  val sectionUuid: String,
  val containerId: String,
  val contentContainerUuid: String = "",
  val isConversationClosed: Boolean = false,
  val isLoading: Boolean = false,
  val isLoadSuccess: Boolean = false,
  val loadFailure: Throwable? = null,
  val comments: List<VfComment> = emptyList(),
  val sortOrder: CommentSortOrder = CommentSortOrder.Newest,
  val lastUpdated: Long = 0L,
  val lastContentUuid: String = "",
) {
  /**
   * An empty contentContainerUuid, which is the default, counts as absent.
   */
  val hasContentContainerUuid: Boolean
    get() = contentContainerUuid.isNotEmpty()

}

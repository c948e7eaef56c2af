package app.teaser.holder

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import app.feed.view.OpenAction
import notifications.NotificationsRepository
import teaser.R
import app.ui.feed.HomeFeedTopicGridItem

/**
 * View holder for Topic Labels.
 *
 * @param view The view to be bound.
 * @param notificationsRepository Checks if push or email notifications are available.
 */
class TopicLabelViewHolder(
  val view: ComposeView,
  val notificationsRepository: NotificationsRepository,
) :
  TeaserViewHolder(view) {

  /** The currently bound topic to help generate click events. */
  private lateinit var topicLabelItem: HomeFeedItem.HomeFeedTopicLabel

  // Local click listeners to generate valid events for the view.
  var onTopicClick: ((OpenAction.OpenTopic) -> Unit)? = null
  var onLabelClick: ((OpenAction.OpenNotifications) -> Unit)? = null

  init {
    view.id = R.id.lblTopicName
  }

  override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
    topicLabelItem = item as HomeFeedItem.HomeFeedTopicLabel

    view.setContent {
      HomeFeedTopicGridItem(
        topicLabel = topicLabelItem,
        onTopicClick = remember(this) { { notifyTopicClick() } },
        onLabelClick = remember(this) { { notifyLabelClick() } },
        showPushSection = notificationsRepository.isPushAvailable(),
        showEmailSection = notificationsRepository.isEmailAvailable(),
      )
    }
  }

  /**
   * Notify on click listener with topic details.
   */
  private fun notifyTopicClick() {
    onTopicClick?.invoke(
      OpenAction.OpenTopic(
        view = itemView,
        position = bindingAdapterPosition,
        name = topicLabelItem.name,
        topicKey = topicLabelItem.topicKey,
      ),
    )
  }

  /**
   * Notify on click listener with open options.
   */
  private fun notifyLabelClick() {
    onLabelClick?.invoke(
      OpenAction.OpenNotifications(
        view = itemView,
        position = bindingAdapterPosition,
        isFollowed = topicLabelItem.isFollowed,
        pushSection = topicLabelItem.pushSection.orEmpty(),
      ),
    )
  }
}

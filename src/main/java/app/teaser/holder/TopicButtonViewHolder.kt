package app.teaser.holder

import android.view.View
import androidx.core.content.ContextCompat
import reactivecircus.flowbinding.android.view.clicks
import com.google.android.material.button.MaterialButton
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import app.feed.view.OpenAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import teaser.R
import util.throttleFirst

/**
 * View holder for topic buttons.
 *
 * @param view The view to be bound.
 */
class TopicButtonViewHolder(private val view: View) : TeaserViewHolder(view) {

  /** The currently bound teaser to help generate click events. */
  private lateinit var teaserItem: HomeFeedItem.HomeFeedTopicButton

  private var continueButton: MaterialButton = itemView.findViewById(R.id.btnContinue)

  override fun bind(
    item: FeedItem,
    position: Int,
    payloads: List<Any>,
  ) {
    teaserItem = item as HomeFeedItem.HomeFeedTopicButton
    val resources = itemView.context.resources
    continueButton.text = resources.getString(R.string.topic_continue_text, teaserItem.name)

    val color = ContextCompat.getColor(view.context, teaserItem.textColorRes)
    continueButton.setTextColor(color)
    continueButton.setIconTintResource(teaserItem.textColorRes)
  }

  /**
   * Generate throttled click events for continue buttons after clicking them.
   *
   * @return the [OpenAction] of the click action.
   */
  fun openTopicClicks(): Flow<OpenAction> =
    continueButton.clicks().throttleFirst(1000L).map {
      OpenAction.OpenTopic(
        view = itemView,
        position = bindingAdapterPosition,
        name = teaserItem.name,
        topicKey = teaserItem.topicKey,
      )
    }

  companion object {
    const val DEFAULT_SPAN = 8
  }
}

/*
 * Shows a promotion for the article's primary tag: a title with the tag name, a description, a
 * theme-dependent icon and a follow button. bind sets the text and icon at once, then starts a
 * coroutine that fetches the topic for the tag. The fetched topic, combined with the login state,
 * decides whether the button shows the followed or the not-followed look. Any Throwable from the
 * fetch is caught and logged, and in that case the button is left as it was.
 */
package article.holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.button.MaterialButton
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.content.Content
import app.config.Audience
import app.repository.TopicRepository
import app.ui.views.FlavorDrawables.getFlavorDrawable
import app.ui.views.setClickableDelayed
import auth2.SessionManager2
import app.resources2.Drawables
import app.resources2.CommentsStrings
import res.ViewIds
import kotlinx.coroutines.launch
import logging.Logger
import result.Failure
import result.Success

class PrimaryTagPlacementHolder(itemView: View,
                                private val theme: Audience,
                                private val tag: Tag,
                                private val lifecycleScope: LifecycleCoroutineScope,
                                private val topicRepository: TopicRepository,
                                private val loginRepository: SessionManager2,
                                private val onClick: (() -> Unit)
) : ArticleBaseHolder(itemView) {

    private val titleView = itemView.findViewById<AppCompatTextView>(ViewIds.lblTitle)
    private val descriptionView = itemView.findViewById<AppCompatTextView>(ViewIds.lblDescription)
    private val actionButton = itemView.findViewById<MaterialButton>(ViewIds.btnAction)
    private val iconView = itemView.findViewById<AppCompatImageView>(ViewIds.ivIcon)


    override fun bind(articleUi: ArticleUi, content: Content) {

        // The repository turns the Tag into the string key used to fetch the topic.
        val tagString = topicRepository.tagToString(tag)
        lifecycleScope.launch {
            // Exceptions are wrapped into Success or Failure here, so a failed fetch never escapes
            // the launched coroutine.
            val result = try {
                Success(topicRepository.fetchTopic(tagString))
            } catch (e: Throwable) {
                Failure(e)
            }
            if (result is Success)
                applyFollowState(isFollowing(result.value))
            if (result is Failure)
                Logger.error(result.error)
        }

        titleView.text = itemView.context.getString(CommentsStrings.article_primary_tag_placement_title, tag.name)
        descriptionView.text = itemView.context.getString(CommentsStrings.article_primary_tag_placement_description)

        // The icon variant is chosen by the Audience theme passed to the holder.
        val followIcon = getFlavorDrawable(itemView.context, Drawables.ic_article_primary_tag_placement, theme)
        iconView.setImageDrawable(followIcon)
    }

    /**
     * Returns true only when a user is logged in, the topic is non-null and isSelected is true; a
     * logged-out user with a selected topic gets false.
     */
    private fun isFollowing(topic: Topic?): Boolean {
        if (loginRepository.isLoggedIn && topic != null) {
            return topic.isSelected
        }
        return false
    }

    /**
     * Followed gives a check icon, the added text and no clickability; not followed gives an add
     * icon, the add text and a click listener.
     */
    private fun applyFollowState(selected: Boolean) {
        val icon = if (selected) Drawables.ic_small_check else Drawables.ic_small_add
        actionButton.icon = ContextCompat.getDrawable(itemView.context, icon)
        val text = if (selected) CommentsStrings.article_primary_tag_placement_added_button_text else CommentsStrings.article_primary_tag_placement_add_button_text

        actionButton.text = itemView.context.getString(text)
        if (selected) {
            actionButton.isClickable = false
        } else {
            actionButton.isClickable = true
            actionButton.setOnClickListener {
                // onClick is called first, and only then is setClickableDelayed(500) applied to
                // the whole item view.
                onClick()
                itemView.setClickableDelayed(500)
            }
        }
    }
}

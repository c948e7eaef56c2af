/*
 * Binds the article action bar row, which has a listen (text-to-speech) button, a comment counter,
 * and share and save buttons. bind runs four binders, and each one reads the ArticleUi along with
 * the constructor flags. No click is handled here: each click pushes an ArticleEvent into the
 * inherited clicks stream for the view model to act on. The comment count is loaded in
 * lifecycleScope, so that button's text changes only after bind has returned.
 */
package article.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.views.ThemeColors
import article.detail.ArticleViewModel.Event as ArticleEvent
import com.google.android.material.button.MaterialButton
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import repository.CommentRepository
import app.resources2.ColorLayerResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import app.resources2.CommentsStrings
import app.resources2.ContentDrawables
import res.ViewIds
import result.Failure
import result.Success
import share.res.ShareStrings

/**
 * The Boolean flags are fixed for the holder's lifetime, and together with per-article data they
 * decide which buttons are active.
 */
class ActionBarHolder(itemView: View,
                      private val commentsEnabled: Boolean,
                      private val commentsRepository: CommentRepository,
                      private val isNotLiveArticle: Boolean,
                      private val subscriptionEnabled: Boolean,
                      private val hasTextToSpeech: Boolean,
                      private val lifecycleScope: CoroutineScope
) : ArticleBaseHolder(itemView) {

    /**
     * Views are looked up once at construction and reused on every bind.
     */
    private val listenButton = itemView.findViewById<MaterialButton>(ViewIds.btnActionBarListen)
    private val actionBarLayout = itemView.findViewById<ConstraintLayout>(ViewIds.clActionBarListen)
    private val shareButton = itemView.findViewById<MaterialButton>(ViewIds.btnActionBarShare)
    private val saveButton = itemView.findViewById<MaterialButton>(ViewIds.btnActionBarSave)
    private val commentsButton = itemView.findViewById<MaterialButton>(ViewIds.btnActionBarComments)

    override fun bind(articleUi: ArticleUi, content: Content) {
        bindListenButton(articleUi)
        bindComments(articleUi)
        bindShare()
        bindSave(articleUi)
    }

    private fun bindListenButton(articleUi: ArticleUi) {
        // The listen feature needs all three flags; if any one is false, the whole listen area is
        // hidden and no listener is set.
        if (subscriptionEnabled && isNotLiveArticle && hasTextToSpeech) {
            when (articleUi.textToSpeechState) {
                // Both Init and Paused show the listen state, so a paused playback offers the same
                // button as a fresh article.
                TextToSpeechState.Init -> showListenState()
                // While a request is pending, the icon is removed and the button is made
                // unclickable, so repeated taps are not forwarded.
                TextToSpeechState.Requested -> showLoadingState()
                TextToSpeechState.Playing -> showPauseState()
                TextToSpeechState.Paused -> showListenState()
            }
            // The same RequestTextToSpeech event is sent in every clickable state, so deciding
            // between play and pause is left to the event handler.
            listenButton.setOnClickListener {
                clicks.onNext(ArticleEvent.RequestTextToSpeech)
            }
        } else {
            // Hides the enclosing ConstraintLayout, not only the button.
            hideListenButton()
        }
    }

    /**
     * Picks the saved or not-saved icon and label, and places the icon at the start side of the
     * button (relative, so it follows layout direction).
     */
    private fun bindSaveState(saved: Boolean) {
        val image = ContextCompat.getDrawable(itemView.context,
                if (saved)
                    ContentDrawables.ic_action_bar_saved_article
                else ContentDrawables.ic_action_bar_not_saved_article)
        // getDrawable can return null, so the surface-foreground tint is applied only when a
        // drawable was found.
        image?.let {
            it.setTintList(ThemeColors.getColorStateList(itemView.context,
                    ColorLayerResources.SurfaceLayer_Foreground))
        }
        val text = if (saved) CommentsStrings.saved else CommentsStrings.save
        saveButton.setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null)
        saveButton.setText(text)
    }

    private fun showListenState() {
        listenButton.text = itemView.context.getString(CommentsStrings.listen)

        listenButton.icon = ContextCompat.getDrawable(itemView.context, ContentDrawables.ic_action_bar_wave)
        listenButton.isClickable = true
    }

    private fun showLoadingState() {
        listenButton.text = itemView.context.getString(CommentsStrings.loading)
        listenButton.icon = null
        listenButton.isClickable = false
    }

    private fun showPauseState() {
        listenButton.text = itemView.context.getString(CommentsStrings.pause)
        listenButton.icon = ContextCompat.getDrawable(itemView.context, ContentDrawables.ic_action_bar_pause)
        listenButton.isClickable = true
    }

    private fun hideListenButton() {
        actionBarLayout.visibility = View.GONE
    }

    private fun bindComments(articleUi: ArticleUi) {
        // Both the global comments flag and the article's own flag must be true.
        if (commentsEnabled && articleUi.isCommentsEnabled) {
            lifecycleScope.launch {
                // A missing shareUrl is passed on as an empty string instead of null.
                val result = commentsRepository.getCount(articleUi.articleId, articleUi.shareUrl
                        ?: "")
                // On success the count replaces the button text, for example 12 becomes "12"; on
                // failure the error is logged and the text set earlier stays.
                if (result is Success) {
                    commentsButton.text = result.value.toString()
                }
                if (result is Failure) {
                    Logger.error(result.error)
                }
            }

            commentsButton.setOnClickListener {
                clicks.onNext(ArticleEvent.OpenCommentsClicked)
            }
        } else
            commentsButton.text = itemView.context.getString(CommentsStrings.off)
    }

    private fun bindSave(articleUi: ArticleUi) {
        bindSaveState(articleUi.isBookmarked)
        saveButton.setOnClickListener {
            clicks.onNext(ArticleEvent.SavedArticleClicked)
        }
    }

    private fun bindShare() {
        // Both strings are resolved when bind runs and captured in the listener, so the share
        // event carries ready-made text.
        val shareArticleTitle = itemView.context.resources.getString(CommentsStrings.share_article_title)
        val shareIdType = itemView.context.resources.getString(ShareStrings.share_id_type)

        shareButton.setOnClickListener {
            clicks.onNext(ArticleEvent.ShareContentClicked(shareArticleTitle, shareIdType))
        }
    }

}

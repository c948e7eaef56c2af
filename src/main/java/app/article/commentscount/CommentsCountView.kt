/*
 * Shows an article's comment count as a single button tinted to match the article's style. Clicks
 * and count reloads are passed to a presenter that is injected through setPresenter after
 * construction. Until then, clicks, article forwarding and reloads on attach do nothing.
 * setCommentCount and showCommentsDisabled are the public ways to change the button's text and
 * colors.
 */
package app.article.commentscount

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.CommentsDimens
import app.resources2.CommentsPlurals
import app.resources2.CommentsStrings
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import app.ui.binding2.CommentCountContentTypeBinding
import com.jaltevio.domain.model.ArticleUi
import theme.color.ColorLayer
import theme.color.ColorMapper
import androidx.core.content.ContextCompat

class CommentsCountView(context: Context) : ConstraintLayout(context) {

    private var presenter: CommentCountPresenter? = null
    private val binding: CommentCountContentTypeBinding

    init {
        // LinearLayout params fit the view into a LinearLayout parent: full width, a fixed height,
        // and large side and top margins with no bottom margin.
        layoutParams = createLayoutParams()
        val inflater = LayoutInflater.from(context)
        binding = CommentCountContentTypeBinding.inflate(inflater, this)
        binding.commentsCountButton.button.setOnClickListener { onButtonClicked(it) }
    }

    private fun onButtonClicked(view: View) {
        presenter?.onCommentsClicked()
    }

    private fun createLayoutParams(): LinearLayout.LayoutParams {
        val resources = resources
        val viewHeight = resources.getDimensionPixelSize(CommentsDimens.comments_count_view_height)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight)
        val margin = resources.getDimensionPixelSize(Dimens.viewMarginLarge)
        params.setMargins(margin, margin, margin, 0)
        return params
    }

    private fun setButtonColors(color: ColorLayer) {
        val callToActionButton = binding.commentsCountButton.button
        callToActionButton.setBackgroundColor(color.getFillColor(callToActionButton.context))
        callToActionButton.setTextColor(color.getForegroundColor(callToActionButton.context))
        callToActionButton.setIconTintResource(color.foreground)
    }

    fun bindArticle(articleUi: ArticleUi) {
        // Articles whose style has no color mapping fall back to the primary layer.
        val pair =
            ColorMapper.mapToColorLayer(articleUi.articleStyle) ?: ColorLayer.primary
        setButtonColors(pair)

        // Colors are applied even when no presenter is set yet; only this forwarding is skipped.
        presenter?.bindArticle(articleUi)
    }

    /**
     * setButtonColors never resets isEnabled, so a later bindArticle brings back the style colors
     * but leaves the button disabled.
     */
    fun showCommentsDisabled() {
        binding.commentsCountButton.button.isEnabled = false
        binding.commentsCountButton.button.text = resources.getString(
            CommentsStrings.comments_disabled
        )
        binding.commentsCountButton.button.setBackgroundColor(
            ContextCompat.getColor(context, ColorLayerResources.HintLayer_Fill)
        )
        binding.commentsCountButton.button.setTextColor(
            ContextCompat.getColor(context, ColorLayerResources.HintLayer_Foreground)
        )
        binding.commentsCountButton.button.setIconTint(ColorStateList.valueOf(
                ContextCompat.getColor(context, ColorLayerResources.HintLayer_Foreground)
        ))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so the count is fetched again each time the view enters a window.
        presenter?.reloadCommentCount()
    }

    fun setCommentCount(count: Int) {
        // count is passed twice: once to pick the plural form and once as the format argument, so
        // with English rules 1 picks the singular form and 5 the plural.
        val commentsCountText = resources.getQuantityString(
            CommentsPlurals.trinity_mirror_comments_count,
            count,
            count
        )
        binding.commentsCountButton.button.text = commentsCountText
    }

    fun setPresenter(presenter: CommentCountPresenter) {
        this.presenter = presenter
    }
}

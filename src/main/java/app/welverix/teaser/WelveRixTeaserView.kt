/*
 * Renders an article teaser as a flat card whose content comes from an inflated view binding.
 * Construction inflates the layout, strips the card's corners and fill, and then runs setupUi
 * once. setupUi shows or hides the saved and comment views according to config.hasBottomIcons,
 * schedules a touch delegate and sets tooltips. Callers then push content through showArticle and
 * the tag methods. They observe user taps through flows built on the same child views. All methods
 * share the views holder, and the setters that touch bottom views return early when the config has
 * no bottom icons.
 */
package app.welverix.teaser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.resources2.Dimens
import app.teaser.article.TeaserArticleView.TeaserArticleModel
import app.teaser.article.TeaserArticleView.TeaserArticleModel.Body.ArticleTagInfo
import app.ui.util.ViewUtils
import app.ui.views.getMarginRect
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setVisible
import com.google.android.material.card.MaterialCardView
import com.jaltevio.welverix.R
import app.welverix.binding.WelveRixTeaserBinding as ViewWelveRixTeaserBinding
import feed.Strings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import teaser.AccountCreatedActions as TeaserConfig
import reactivecircus.flowbinding.android.view.clicks

internal class WelveRixTeaserView(
    context: Context,
    attrs: AttributeSet?,
    private val config: TeaserConfig,
) : MaterialCardView(context, attrs), WelveRixTeaserUi {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this card.
     */
    private var binding: ViewBinding = ViewWelveRixTeaserBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Casts the binding back to its concrete type so WelveRixViews can pull out the typed child
     * views.
     */
    private var views: WelveRixViews = WelveRixViews(binding as ViewWelveRixTeaserBinding)

    init {
        // Zero radius and a transparent background leave only the inflated content visible, with
        // no rounded card outline.
        radius = 0f
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        // Property initializers above run first in declaration order, so binding and views already
        // exist when setupUi reads them.
        setupUi(context)
    }

    /**
     * Replaces only the root's bottom margin and keeps its left, top and right margins. It is
     * applied when bottom views are hidden.
     */
    private fun applyLargeBottomMargin() {
        val marginPx = resources.getDimensionPixelSize(Dimens.viewMarginLarge)

        val rootViewLayoutParams = views.root.layoutParams as FrameLayout.LayoutParams
        rootViewLayoutParams.setMargins(
            rootViewLayoutParams.leftMargin,
            rootViewLayoutParams.topMargin,
            rootViewLayoutParams.rightMargin,
            marginPx,
        )
    }

    /**
     * Recomputed on each access. These three views are always shown or hidden together.
     */
    private val bottomViews
        get() = listOf(views.savedButton, views.commentsView, views.commentsIcon)

    /**
     * post defers the work until after the constructor returns, so the margin rect is read when
     * the view can already have a size.
     */
    private fun scheduleTouchDelegate() {
        post {
            updateTouchDelegate(this)
        }
    }

    /**
     * Installs a delegate built from the saved button and this view's margin rect. setupUi runs
     * only once, so the delegate is not rebuilt if the view's size changes later.
     */
    private fun updateTouchDelegate(view: WelveRixTeaserView) {
        val createTouchDelegate =
            ViewUtils.createTouchDelegate(
                targetView = view.views.savedButton,
                focusArea = view.getMarginRect(),
            )

        view.touchDelegate = createTouchDelegate
    }

    private fun hideBottomViews() {
        for (bottomView in bottomViews) {
            bottomView.setGone()
        }
    }

    private fun setHeadline(text: String) {
        views.headlineView.text = text
    }

    private fun setReadState(isRead: Boolean) {
        if (isRead) {
            views.readIcon.setVisible()
        }
        else {
            views.readIcon.setGone()
        }
    }

    /**
     * A null or empty lead text hides the lead view with setInvisible, while the read icon uses
     * setGone.
     */
    private fun setLeadText(text: String?) {
        if (text.isNullOrEmpty()) {
            views.leadView.setInvisible()
        }
        else {
            views.leadView.setVisible()
            views.leadView.text = text
        }
    }

    /**
     * Without bottom icons the saved button was hidden at setup, so no saved state is pushed to
     * it.
     */
    private fun setSavedState(isArticleSaved: Boolean) {
        if (!config.hasBottomIcons) {
            return
        }
        views.savedButton.setSaved(isArticleSaved = isArticleSaved, shouldSetTransitionEnabled = false)
    }

    /**
     * Called only from setupUi. Without bottom icons, the bottom views are hidden and the larger
     * bottom margin replaces the space they took.
     */
    private fun updateBottomViews() {
        if (config.hasBottomIcons) {
            showBottomViews()
        }
        else {
            hideBottomViews()
            applyLargeBottomMargin()
        }

        // Runs in both branches and resets the button to not linked and not saved. setSavedState
        // later sets the real saved state without a transition.
        views.savedButton.setState(
            isAccountLinked = false,
            isArticleSaved = false,
            shouldSetTransitionEnabled = true,
        )
    }

    private fun showBottomViews() {
        for (bottomView in bottomViews) {
            bottomView.setVisible()
        }
    }

    private fun setupTooltips(context: Context) {
        TooltipCompat.setTooltipText(
            views.savedButton,
            context.getString(Strings.teaser_saved_articles_tooltip),
        )
        TooltipCompat.setTooltipText(
            views.commentsView,
            context.getString(Strings.teaser_comments_tooltip),
        )
        TooltipCompat.setTooltipText(
            views.commentsIcon,
            context.getString(Strings.teaser_comments_tooltip),
        )
    }

    private fun setupUi(context: Context) {
        // Bottom views are set up before the touch delegate is scheduled, and the delegate targets
        // the saved button.
        updateBottomViews()
        scheduleTouchDelegate()
        setupTooltips(context)
    }

    /**
     * clear does nothing, so the content shown earlier stays on screen.
     */
    override fun clear() = Unit

    /**
     * Fills every part of the teaser from one model: headline, lead text, comment state, saved
     * state and read mark.
     */
    override fun showArticle(teaserArticleModel: TeaserArticleModel) {
        setHeadline(teaserArticleModel.body.headline)
        setLeadText(teaserArticleModel.body.leadText)

        showCommentCount(
            isAppCommentingEnabled = teaserArticleModel.bottom.comments.isAppCommentingEnabled,
            areArticleCommentsEnabled = teaserArticleModel.bottom.comments.areArticleCommentsEnabled,
            commentCount = teaserArticleModel.bottom.comments.commentsCount,
        )

        setSavedState(isArticleSaved = teaserArticleModel.bottom.isSaved)

        setReadState(teaserArticleModel.isRead)
    }

    override fun showCommentCount(
        isAppCommentingEnabled: Boolean,
        areArticleCommentsEnabled: Boolean,
        commentCount: Int,
    ) {
        if (!config.hasBottomIcons) {
            return
        }

        // With both flags on and count 12, the view shows "12" and both views are clickable. Count
        // 0 hides the number but keeps the icon. Article comments off shows the off string and
        // disables both views. App commenting off hides both views.
        if (isAppCommentingEnabled) {
            views.commentsView.setVisible()
            views.commentsIcon.setVisible()
            if (areArticleCommentsEnabled) {
                views.commentsIcon.isClickable = true
                views.commentsView.isClickable = true
                views.commentsIcon.isEnabled = true
                views.commentsView.isEnabled = true
                if (commentCount > 0) {
                    views.commentsView.text = "$commentCount"
                } else {
                    views.commentsView.setInvisible()
                }
            } else {
                views.commentsView.text = context.getString(Strings.off)
                views.commentsIcon.isClickable = false
                views.commentsView.isClickable = false
                views.commentsIcon.isEnabled = false
                views.commentsView.isEnabled = false
            }
        } else {
            views.commentsView.setInvisible()
            views.commentsIcon.setInvisible()
        }
    }

    override fun showTag(index: Int, tag: ArticleTagInfo) {
        // The index is printed as passed, with no offset, so index 3 and tag name Sport give "3.
        // Sport".
        val text = """$index. ${tag.name}"""
        views.tagView.text = text
    }

    override fun setTagAlignment(index: Int) {
        val layoutParams = views.root.layoutParams as FrameLayout.LayoutParams
        val margin = resources.getDimensionPixelSize(R.dimen.news_digest_extra_margin)

        // An even index sets the left margin and an odd index sets the right margin, and the other
        // side keeps its current value. So index 0 gets the extra left margin and index 1 the
        // extra right one. For -1, -1 % 2 is -1, which is not 0, so it also takes the right-margin
        // branch.
        if (index % 2 == 0) {
            layoutParams.setMargins(
                margin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin,
            )
        }
        else {
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                margin,
                layoutParams.bottomMargin,
            )
        }
    }

    /**
     * Each read builds a new merged flow, so a tap on either the icon or the count text emits a
     * comments click.
     */
    override val commentsClicks: Flow<Unit>
        get() = merge(views.commentsIcon.clicks(), views.commentsView.clicks())

    override val savedArticleClicks: Flow<Unit>
        get() = views.savedButton.clicks()

    /**
     * Tag clicks come only from the tag text view.
     */
    override val tagClicks: Flow<Unit>
        get() = views.tagView.clicks()
}

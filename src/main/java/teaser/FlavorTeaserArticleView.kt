/*
 * Builds a feed teaser card whose layout, horizontal or vertical, is chosen once from the config's
 * spacer, and fills it from a TeaserArticleModel. The constructor inflates the matching binding,
 * wraps it in a TeaserViewHolder, and runs setupUi, which applies every layout choice that depends
 * only on the config. After that, showArticle can be called again and again, for example when the
 * card is recycled; each call rebinds the headline, lead text, image, subtype label, bottom row
 * and colors. Click flows are read from the current views, so they reflect the most recent bind.
 */
package teaser

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.TooltipCompat
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.jaltevio.domain.model.ArticleStyle

import app.colors.AppTheme
import app.teaser.article.TeaserArticleView
import app.teaser.article.TeaserArticleView.TeaserArticleModel
import app.teaser.article.TeaserViewHolder
import theme.color.ColorMapper
import databinding.ViewHorizontalTeaserBinding
import databinding.ViewVerticalTeaserBinding
import app.resources2.ColorLayerResources
import design.R.style as TypographyStyles
import app.designsystem.components.ArticleHeadline
import app.designsystem.components.ArticleHeadlineModel
import app.designsystem.components.ArticleHeadlineStyle
import feed.Drawables
import feed.Ids
import feed.Strings
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import reactivecircus.flowbinding.android.view.clicks
import app.feed.view.FeedSpacer
import app.feed.view.LayerLabel
import theme.color.ColorLayer
import app.ui.util.PulseDrawables
import app.ui.util.ViewUtils
import app.ui.views.getMarginRect
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setVisible

/**
 * Card view for one article teaser. Every setup step reads the fixed config, so a single instance
 * never switches between the horizontal and vertical layouts or flags.
 */
class FlavorTeaserArticleView(
    context: Context,
    attrs: AttributeSet?,
    private val config: AccountCreatedActions
) : MaterialCardView(context, attrs), TeaserArticleView {

    /**
     * Both flags are derived from the spacer, so at most one of them is true. Many layout branches
     * test them instead of the binding type.
     */
    private val isHorizontal: Boolean = config.spacer == FeedSpacer.LeadingSpacer
    private val isVertical: Boolean = config.spacer == FeedSpacer.TrailingSpacer

    /**
     * Gives uniform access to the views of whichever binding was inflated. It is assigned exactly
     * once in init, before any setup method reads it.
     */
    var bindingAdapter: TeaserViewHolder
    var binding: ViewBinding

    /**
     * Created in setupTeaserSize. It is shown while an image loads, so it must exist before the
     * first loadImage call.
     */
    private var placeholderDrawable: Drawable? = null
    /**
     * Pulse animation for the live dot. It is created in initHighlightAnimation and started or
     * ended by bindSubtype.
     */
    private var highlightAnimator: ObjectAnimator? = null
    private var highlightDrawable: Drawable? = null

    init {
        // The binding is attached to this card (attachToParent true). That is why the root's
        // layout params are FrameLayout.LayoutParams, which applyBottomMargin relies on.
        when (config.spacer) {
            FeedSpacer.TrailingSpacer -> {
                binding = ViewVerticalTeaserBinding.inflate(LayoutInflater.from(context), this, true)
                // The holder receives exactly one non-null binding: the vertical one here, the
                // horizontal one in the other branch.
                bindingAdapter = TeaserViewHolder(binding as ViewVerticalTeaserBinding, null)
            }

            FeedSpacer.LeadingSpacer -> {
                binding = ViewHorizontalTeaserBinding.inflate(LayoutInflater.from(context), this, true)
                bindingAdapter = TeaserViewHolder(null, binding as ViewHorizontalTeaserBinding)
            }
        }

        // The corner radius reuses the standard view margin dimension.
        radius = context.resources.getDimensionPixelSize(app.resources2.Dimens.viewMargin).toFloat()

        // Elevation is only forced to zero; otherwise the card keeps its default.
        if (!config.isElevated) {
            elevation = 0f
        }

        // Runs last, because every setup step reads bindingAdapter and binding.
        setupUi(context)
    }

    /**
     * Adjusts the subtype label's font, caps, width and spacing to the config, then finishes with
     * applyVerticalTagLayout, which copies the resulting constraints.
     */
    private fun applyLayoutConfig() {
        setSubtypeFont(config.hasSubtype)
        bindingAdapter.subtypeLabel.isAllCaps = config.hasSubtype
        if (config.hasSubtype) {
            // A width of 0 in a ConstraintLayout means match constraints, so the label stretches
            // between its anchors.
            bindingAdapter.subtypeLabel.layoutParams.width = 0
            // Only compact horizontal cards add an end-side gap after the label.
            if (isHorizontal && config.isCompact) {
                val lp = bindingAdapter.subtypeLabel.layoutParams as ConstraintLayout.LayoutParams
                lp.setMargins(
                    0,
                    0,
                    resources.getDimensionPixelSize(app.resources2.Dimens.viewMargin),
                    0
                )
            }
        } else {
            val lp = bindingAdapter.subtypeLabel.layoutParams as ConstraintLayout.LayoutParams
            // Without a subtype style, the label wraps its content, but the constraints still cap
            // its width.
            lp.constrainedWidth = true
            // Vertical cards add top padding equal to the view margin and keep the other three
            // paddings.
            if (isVertical) {
                bindingAdapter.subtypeLabel.setPadding(
                    bindingAdapter.subtypeLabel.paddingLeft,
                    resources.getDimensionPixelSize(app.resources2.Dimens.viewMargin),
                    bindingAdapter.subtypeLabel.paddingRight,
                    bindingAdapter.subtypeLabel.paddingBottom,
                )
            }
        }
        applyVerticalTagLayout()
    }

    private fun showBottomViews() {
        getBottomViews().forEach { it.setVisible() }
    }

    /**
     * These five views are shown or hidden together as the bottom row, depending on
     * config.hasBottomIcons.
     */
    private fun getBottomViews(): List<View> {
        return listOf(
            bindingAdapter.saveButton,
            bindingAdapter.timestamp,
            bindingAdapter.leadImage,
            bindingAdapter.commentsText,
            bindingAdapter.tagView
        )
    }

    /**
     * Used only when the bottom row is hidden. The large margin below the root keeps spacing at
     * the card's lower edge.
     */
    private fun applyBottomMargin() {
        val margin = resources.getDimensionPixelSize(app.resources2.Dimens.viewMarginLarge)
        val flp = (bindingAdapter.root.layoutParams as FrameLayout.LayoutParams)
        flp.setMargins(flp.leftMargin, flp.topMargin, flp.rightMargin, margin)
    }

    /**
     * Deferred with post so the touch delegate is created after construction finishes, when the
     * save button and margins can be measured.
     */
    private fun postTouchDelegate() {
        post { installTouchDelegate() }
    }

    /**
     * Extends the save button's touch area to the rectangle from getMarginRect.
     */
    private fun installTouchDelegate() {
        touchDelegate = ViewUtils.createTouchDelegate(
            bindingAdapter.saveButton,
            getMarginRect()
        )
    }

    /**
     * Example: a compact horizontal card with a Tagged subtype gets the imageCornerRadius
     * dimension. Any other combination returns 0, which loadImage passes on as a zero corner
     * radius.
     */
    private fun getImageCornerRadius(subtype: LayerLabel): Int {
        return if (isHorizontal && subtype is LayerLabel.Tagged && config.isCompact) {
            resources.getDimensionPixelSize(app.resources2.Dimens.imageCornerRadius)
        } else {
            0
        }
    }

    /**
     * Maps the article style to its highlight fill color, falling back to the
     * default layer's highlight foreground.
     */
    private fun resolveHighlightColor(articleStyle: ArticleStyle): Int {
        // The mapper may return null for a style. In that case the content layer's highlight
        // foreground is used.
        val colors = ColorMapper.mapToColorLayer(articleStyle)
        return colors?.fill ?: ColorLayer.content.highlightForeground
    }

    private fun hideBottomViews() {
        getBottomViews().forEach { it.setGone() }
    }

    /**
     * Runs last in showArticle, so these colors replace the defaults that setupBottomIcons set on
     * the timestamp, lead image and save button.
     */
    private fun applyHighlightColors(model: TeaserArticleModel) {
        val holder = bindingAdapter
        val colorRes = resolveHighlightColor(model.body.articleStyle)
        val color = ContextCompat.getColor(context, colorRes)
        holder.leadImage.setColorFilter(color)
        holder.timestamp.setTextColor(color)
        holder.saveButton.apply {
            setColorChecked(color)
            setColorUnchecked(color)
            // Passes the button's own current checked state back in, so the state is unchanged
            // while the new colors are applied.
            setChecked(holder.saveButton.isChecked, false, true)
        }
    }

    /**
     * Only hides the tag view, and only when there is no saved-articles section, no commenting and
     * an empty timestamp. In every other case its visibility is left as it is.
     */
    private fun updateDivider(
        hasSavedArticles: Boolean,
        hasComments: Boolean,
        timestamp: String
    ) {
        if (!hasSavedArticles && !hasComments && timestamp.isEmpty()) {
            bindingAdapter.tagView.setGone()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun renderHeadline(model: TeaserArticleModel) {
        // Only this config type switches the vertical style to live badge colors.
        val shouldUseLiveBadgeForFullHeadline = config is AuthEntryExecutor

        // Replaces the compose content on every bind. clear() disposes it.
        bindingAdapter.compose.setContent {
            AppTheme {
                val body = model.body

                val modifier = Modifier.apply {
                    if (model.testHashCode > 0) {
                        semantics {
                            testTagsAsResourceId = true
                        }
                    }
                }

                Box(modifier = modifier) {
                    ArticleHeadline(
                        modifier = modifier.testTag("TeaserHeadline#${model.testHashCode}"),
                        headlineModel = ArticleHeadlineModel(
                            headline = body.headline,
                            highlight = body.highlight,
                            highlightStyle = body.textHighlightStyle
                        ),
                        headlineStyle = when (config.spacer) {
                            FeedSpacer.LeadingSpacer -> ArticleHeadlineStyle.defaultStyle(
                                isRead = model.isRead,
                                articleStyle = body.articleStyle
                            )

                            FeedSpacer.TrailingSpacer -> ArticleHeadlineStyle.highlightStyle(
                                isRead = model.isRead,
                                articleStyle = body.articleStyle,
                                shouldUseLiveBadgeColors = shouldUseLiveBadgeForFullHeadline
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * A non-empty URL loads through Glide with a center crop and the corner radius from
     * getImageCornerRadius. A null or empty URL shows the config's fallback image instead.
     */
    private fun loadImage(imageUrl: String?, subtype: LayerLabel) {
        if (!imageUrl.isNullOrEmpty()) {
            // The placeholder is set and the fallback's background is cleared at once, so old
            // content does not show while the load runs.
            bindingAdapter.authorImage.setImageDrawable(placeholderDrawable)
            bindingAdapter.authorImage.background = null
            bindingAdapter.authorImage.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context)
                .load(imageUrl)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                getImageCornerRadius(subtype),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                )
                .placeholder(placeholderDrawable)
                .into(bindingAdapter.authorImage)
        } else {
            // Cancels any pending Glide load on this view, so an earlier request cannot replace
            // the fallback image later.
            Glide.with(context).clear(bindingAdapter.authorImage)
            bindingAdapter.authorImage.setImageDrawable(config.fallbackImage)
            bindingAdapter.authorImage.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorLayerResources.SurfaceLayer_Fill
                )
            )
            // FIT_CENTER shows the whole fallback image on the surface fill; loaded photos use
            // CENTER_CROP.
            bindingAdapter.authorImage.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Read articles get the muted foreground on the lead text; unread ones get the normal
     * foreground.
     */
    private fun applyReadStyle(isRead: Boolean) {
        val color = if (isRead) {
            ContextCompat.getColor(context, ColorLayerResources.ContentLayer_MutedForeground)
        } else {
            ContextCompat.getColor(context, ColorLayerResources.ContentLayer_Foreground)
        }
        bindingAdapter.leadText.setTextColor(color)
    }

    /**
     * The config check comes first. With config.hasHeadline false, the lead is gone and takes no
     * space. An empty lead only turns invisible, so it still takes up its space.
     */
    private fun updateLead(leadText: String?) {
        when {
            !config.hasHeadline -> {
                bindingAdapter.leadText.setGone()
            }

            leadText.isNullOrEmpty() -> {
                bindingAdapter.leadText.setInvisible()
            }

            else -> {
                bindingAdapter.leadText.setVisible()
                bindingAdapter.leadText.text = leadText
            }
        }
    }

    /**
     * The subtype style uses the extra-bold footnote appearance, and the plain style uses the bold
     * one.
     */
    private fun setSubtypeFont(hasSubtype: Boolean) {
        TextViewCompat.setTextAppearance(
            bindingAdapter.subtypeLabel,
            if (hasSubtype) TypographyStyles.Text_TypographyFootnoteExtraBold else TypographyStyles.Text_TypographyFootnoteBold
        )
    }

    /**
     * Runs once at construction. The colors and unchecked state set here are defaults that
     * applyHighlightColors replaces on each bind.
     */
    private fun setupBottomIcons(context: Context) {
        val bottomViewsVisibility = config.hasBottomIcons
        if (bottomViewsVisibility) {
            showBottomViews()
        } else {
            hideBottomViews()
            // The margin makes up for the hidden row so the card does not end flush with its
            // content.
            applyBottomMargin()
        }

        val defaultColor = ContextCompat.getColor(
            context,
            ColorLayerResources.BackgroundLayer_HighlightedForeground
        )
        bindingAdapter.timestamp.setTextColor(defaultColor)
        bindingAdapter.leadImage.setColorFilter(defaultColor)
        bindingAdapter.saveButton.apply {
            setColorChecked(defaultColor)
            setColorUnchecked(defaultColor)
            setChecked(false, false, true)
        }
    }

    private fun setupSubtypeClicks(subtype: LayerLabel) {
        // Only a Tagged label whose tag has an id is clickable. tagClicks reads this flag.
        bindingAdapter.subtypeLabel.isClickable = subtype is LayerLabel.Tagged && subtype.tag.hasId()
    }

    private fun setupTeaserSize(context: Context) {
        val resources = context.resources
        val layoutParams = bindingAdapter.authorImage.layoutParams
        // The image height comes from the config, so the binding's default height is overridden.
        layoutParams.height = config.imageHeight(resources)
        placeholderDrawable =
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    ColorLayerResources.SurfaceLayer_Fill
                )
            )

        // Only horizontal cards get the clipped outline background.
        if (!isVertical) {
            applyImageOutline()
        }

        // For horizontal cards that are not full width, the image's end margin is 0 when the card
        // is non-compact and has a subtype, and the view margin otherwise.
        if (isHorizontal && !config.isFullWidth) {
            val lp = bindingAdapter.authorImage.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(
                0,
                0,
                if (!config.isCompact && config.hasSubtype) 0 else resources.getDimensionPixelSize(
                    app.resources2.Dimens.viewMargin
                ),
                0
            )
        }
    }

    /**
     * Sets the muted background on the tag view and the fill background on the root; neither
     * depends on the config.
     */
    private fun setupTeaserType(context: Context) {
        bindingAdapter.tagView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                ColorLayerResources.BackgroundLayer_MutedForeground
            )
        )

        bindingAdapter.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                ColorLayerResources.BackgroundLayer_Fill
            )
        )
    }

    /**
     * The timestamp and the lead image share the comments tooltip, which matches their shared use
     * in commentsClicks.
     */
    private fun setupTooltips(context: Context) {
        TooltipCompat.setTooltipText(
            bindingAdapter.saveButton,
            context.getString(Strings.teaser_saved_articles_tooltip)
        )
        TooltipCompat.setTooltipText(
            bindingAdapter.timestamp,
            context.getString(Strings.teaser_comments_tooltip)
        )
        TooltipCompat.setTooltipText(
            bindingAdapter.leadImage,
            context.getString(Strings.teaser_comments_tooltip)
        )
    }

    /**
     * Order matters: the placeholder exists before any image load, the pulse drawable exists
     * before bindSubtype, and applyLayoutConfig has set the label params before its constraint set
     * copies them. The guideline is set last.
     */
    private fun setupUi(context: Context) {
        setupTeaserSize(context)
        setupTeaserType(context)
        setupBottomIcons(context)
        initHighlightAnimation()
        postTouchDelegate()
        setupTooltips(context)
        applyLayoutConfig()
        updateGuideline()
    }

    /**
     * When the card has no bottom icons, the button keeps the hidden state it got at setup and
     * does not react to this data.
     */
    private fun updateSaveButton(showSavedSection: Boolean, isArticleSaved: Boolean) {
        if (!config.hasBottomIcons) {
            return
        }
        if (!showSavedSection) {
            bindingAdapter.saveButton.setGone()
            return
        }
        bindingAdapter.saveButton.setVisible()
        bindingAdapter.saveButton.setSaved(isArticleSaved, false)
    }

    /**
     * Binds text, colors, background and icon of the subtype label. An empty text hides the label
     * but keeps its space, and then no colors or icons are applied.
     */
    private fun bindSubtype(subtype: LayerLabel, highlightColors: ColorLayer?) {
        setupSubtypeClicks(subtype)
        if (subtype.text.isEmpty()) {
            bindingAdapter.subtypeLabel.setInvisible()
            return
        }
        bindingAdapter.subtypeLabel.setVisible()

        // ColorLayer contains domain-managed highlight colors (fill, foreground) from the mapper.
        // Only tagged and live labels use them.
        val shouldUseHighlightColor = highlightColors != null && when (subtype) {
            is LayerLabel.Opinion,
            is LayerLabel.Premium,
            is LayerLabel.Breaking,
            is LayerLabel.Exclusive,
            is LayerLabel.Default -> false

            is LayerLabel.Tagged,
            is LayerLabel.Live -> true
        }

        // Opinion, Premium, Breaking, Exclusive and Default labels ignore the mapper's colors and
        // always use their own resources.
        val effectiveColors = if (shouldUseHighlightColor) highlightColors else null

        // Example: a Tagged label with a background, given mapper colors, uses their foreground
        // for text and icon and their fill as background. A Live label without a background uses
        // the mapper fill as text color and a transparent background.
        val iconColor = if (effectiveColors != null) {
            val colorRes = when {
                subtype.backgroundColor != null -> effectiveColors.foreground
                else -> effectiveColors.fill
            }
            ContextCompat.getColor(context, colorRes)
        } else {
            ContextCompat.getColor(context, subtype.textColor)
        }

        val backgroundColorRes = if (subtype.backgroundColor != null) {
            // With no mapper colors in effect, the label's own non-null background color is used.
            effectiveColors?.fill ?: subtype.backgroundColor!!
        } else {
            android.R.color.transparent
        }

        bindingAdapter.subtypeLabel.apply {
            text = subtype.text
            setTextColor(iconColor)
            setBackgroundResource(backgroundColorRes)
        }

        // Stops any pulse from an earlier bind. Only the Live branch starts it again.
        highlightAnimator?.end()

        when (subtype) {
            is LayerLabel.Tagged -> {
                // For Tagged labels the icon is required, and it is tinted with the text color and
                // placed at the end.
                val icon = ContextCompat.getDrawable(context, subtype.icon!!)
                icon?.setTint(iconColor)
                bindingAdapter.subtypeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    icon,
                    null
                )
            }

            is LayerLabel.Live -> {
                // The shared pulse dot is tinted with the text color and placed at the start of
                // the label.
                val highlight = highlightDrawable
                highlight?.setTint(iconColor)
                bindingAdapter.subtypeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    highlightDrawable,
                    null,
                    null,
                    null
                )
                highlightAnimator?.start()
            }

            else -> {
                // Other labels show their own untinted icon at the start, or no drawable when they
                // have none.
                bindingAdapter.subtypeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    subtype.icon?.let { ContextCompat.getDrawable(context, it) },
                    null,
                    null,
                    null,
                )
            }
        }
    }

    /**
     * The timestamp string goes into commentsText. When there are no bottom icons, nothing is
     * written.
     */
    private fun updateTimestamp(timestamp: String) {
        if (!config.hasBottomIcons) {
            return
        }
        bindingAdapter.commentsText.text = timestamp
    }

    /**
     * Clipping to the outline makes the image follow the outline background's shape.
     */
    private fun applyImageOutline() {
        bindingAdapter.authorImage.apply {
            clipToOutline = true
            setBackgroundResource(Drawables.teaser_image_outline)
        }
    }

    /**
     * Applies only to non-compact horizontal cards. It gives the label a fixed height and moves
     * the label and headline.
     */
    private fun applyVerticalTagLayout() {
        if (!isHorizontal || config.isCompact) {
            return
        }
        bindingAdapter.subtypeLabel.layoutParams.height =
            resources.getDimensionPixelSize(feed.Dimens.vert_teaser_tag_text_height)

        // The set is copied from the root's current constraints, so only the links changed here
        // differ once it is applied back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(bindingAdapter.root)
        constraintSet.connect(Ids.ivTeaserCover, 4, 0, 4, 0)
        constraintSet.connect(Ids.lblTeaserSubtype, 3, 0, 3, 0)
        constraintSet.connect(Ids.lblTeaserSubtype, 6, Ids.guideline, 7, 0)
        constraintSet.connect(Ids.lblTeaserSubtype, 7, 0, 7, 0)
        constraintSet.clear(Ids.lblTeaserSubtype, 4)
        // Puts the headline below the subtype label, separated by the large view margin.
        constraintSet.connect(
            Ids.lblTeaserHeadline,
            3,
            Ids.lblTeaserSubtype,
            4,
            resources.getDimensionPixelSize(app.resources2.Dimens.viewMarginLarge)
        )
        constraintSet.applyTo(bindingAdapter.root)
    }

    /**
     * A card with a subtype or a non-compact card uses the subtype guideline percentage; only a
     * compact card without a subtype uses the default one.
     */
    private fun updateGuideline() {
        val guidelinePct = TypedValue()
        if (config.hasSubtype || !config.isCompact) {
            resources.getValue(
                feed.Dimens.horiz_teaser_subtype_guideline_percentage,
                guidelinePct,
                true
            )
        } else {
            resources.getValue(
                feed.Dimens.horiz_teaser_default_guideline_percentage,
                guidelinePct,
                true
            )
        }
        // The holder's guideline may be null; then nothing changes.
        bindingAdapter.guideline?.setGuidelinePercent(guidelinePct.float)
    }

    private fun initHighlightAnimation() {
        highlightDrawable =
            PulseDrawables.createDot(context, ColorLayerResources.BrandLayer_Foreground)
        highlightAnimator = PulseDrawables.createPulseAnimator(highlightDrawable)
    }

    /**
     * Each read builds a new merged flow, so taps on either the lead image or the timestamp count
     * as a comments click.
     */
    override val commentsClicks: Flow<Unit>
        get() = merge(
            bindingAdapter.leadImage.clicks(),
            bindingAdapter.timestamp.clicks()
        )

    override val savedArticleClicks: Flow<Unit>
        get() = bindingAdapter.saveButton.clicks()

    /**
     * Whether the label is clickable is checked when the property is read. If it is read before
     * bindSubtype has made the label clickable, it returns an empty flow that never emits.
     */
    override val tagClicks: Flow<Unit>
        get() = if (bindingAdapter.subtypeLabel.isClickable) {
            bindingAdapter.subtypeLabel.clicks()
        } else {
            flowOf()
        }

    /**
     * Releases the headline composition that renderHeadline set.
     */
    override fun clear() {
        bindingAdapter.compose.disposeComposition()
    }

    /**
     * The mapper is called again here for the subtype colors; it may return null.
     * applyHighlightColors runs last, so its colors take precedence.
     */
    override fun showArticle(model: TeaserArticleModel) {
        renderHeadline(model)
        updateLead(model.body.leadText)
        loadImage(model.top.imageUrl, model.top.subtype)
        bindSubtype(model.top.subtype, ColorMapper.mapToColorLayer(model.body.articleStyle))
        updateTimestamp(model.bottom.timestamp)
        showCommentCount(
            isAppCommentingEnabled = model.bottom.comments.isAppCommentingEnabled,
            areArticleCommentsEnabled = model.bottom.comments.areArticleCommentsEnabled,
            commentCount = model.bottom.comments.commentsCount,
        )
        updateSaveButton(model.bottom.savedArticlesEnabled, model.bottom.isSaved)
        applyReadStyle(model.isRead)
        updateDivider(
            model.bottom.savedArticlesEnabled,
            model.bottom.comments.isCommentingAllowed(),
            model.bottom.timestamp
        )
        applyHighlightColors(model)
    }

    /**
     * When app-wide commenting is off, both comment views become invisible and keep their space.
     */
    override fun showCommentCount(
        isAppCommentingEnabled: Boolean,
        areArticleCommentsEnabled: Boolean,
        commentCount: Int,
    ) {
        if (!config.hasBottomIcons) {
            return
        }

        val viewHolder = bindingAdapter
        if (!isAppCommentingEnabled) {
            viewHolder.timestamp.setInvisible()
            viewHolder.leadImage.setInvisible()
            return
        } else {
            viewHolder.timestamp.setVisible()
            viewHolder.leadImage.setVisible()
        }
        if (areArticleCommentsEnabled) {
            viewHolder.leadImage.isClickable = true
            viewHolder.timestamp.isClickable = true
            viewHolder.leadImage.setEnabled(true)
            viewHolder.timestamp.setEnabled(true)
            // Example: a count of 3 shows "3". A count of 0 hides the count view and empties its
            // text, even though it was just made visible.
            if (commentCount > 0) {
                viewHolder.timestamp.text = commentCount.toString()
            } else {
                viewHolder.timestamp.setInvisible()
                viewHolder.timestamp.text = ""
            }
        } else {
            // When the article's comments are turned off, both views show the off string and can
            // be neither clicked nor used.
            viewHolder.timestamp.text = context.getString(Strings.off)
            viewHolder.leadImage.isClickable = false
            viewHolder.timestamp.isClickable = false
            viewHolder.leadImage.setEnabled(false)
            viewHolder.timestamp.setEnabled(false)
        }
    }
}

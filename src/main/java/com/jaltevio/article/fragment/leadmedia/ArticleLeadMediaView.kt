/*
 * A ConstraintLayout that renders an article's lead media header: the image or placeholder,
 * subtype label with a pulsing live dot, tag button, Compose heading, lead text, author,
 * timestamp, megaphone, affiliate warning and advertising-feature block. Setup must run in order:
 * initView binds children and builds drawables, then attach supplies the presenter and click
 * subject. bind forwards the article to the presenter, which calls back the show, hide and set
 * methods of LeadMediaView. Attaching to and detaching from the window starts and stops the
 * presenter, and taps go out as ArticleEvent values through the shared PublishSubject. Subclasses
 * supply the link movement method and the ad-feature colors and style.
 */
package com.jaltevio.article.fragment.leadmedia

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.TooltipCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.jaltevio.domain.model.AdvertisingFeature
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.content.Content
import com.jaltevio.sharednews.utils.text.URLSpanBoldAndNoUnderline

import app.ui.util.PulseDrawables
import app.resources2.CommentsDimens
import app.resources2.CommentsStrings
import app.resources2.ContentDrawables
import app.resources2.CoverLayoutIds
import res.ViewIds
import app.repository.AppConfig
import designsystem.Attrs
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import app.resources2.Ids
import app.resources2.TextStyles as Styles
import drawables.PlaceholderDrawables
import article.detail.ArticleViewModel.Event as ArticleEvent
import config.FlavorConfig
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as CornerRadii
import app.article.webclient.InternalLinkMovementMethod
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import corners.CornersType
import util.QueryDecoder
import app.format.TimeFormatter as DurationFormatter
import app.ui.views.ThemeColors
import app.ui.views.setGone
import app.ui.views.setVisible

abstract class ArticleLeadMediaView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), LeadMediaView, View.OnClickListener {
    /**
     * Default layout resource; subclasses can return a different one by overriding layout.
     */
    private val layoutResId: Int = CoverLayoutIds.article_detail_lead_media

    /**
     * Nullable because the bound layout may lack these views; every use goes through a safe call,
     * except the Glide loads, which throw if it is null.
     */
    private var imageView: ImageView? = null
    private var iconImageView: ImageView? = null
    protected lateinit var subTypeTextView: TextView
    private lateinit var flLeadMediaTag: FrameLayout
    private lateinit var headingView: ComposeView
    private lateinit var leadTextTextView: TextView
    private lateinit var authorTextView: TextView
    /**
     * Never assigned in this class, so these stay null unless a subclass sets them; all uses here
     * are null-safe.
     */
    protected var authorJobTitleTextView: TextView? = null
    protected var authorImageView: ImageView? = null
    private lateinit var timestampTextView: TextView
    private lateinit var megaphoneTextView: TextView
    protected lateinit var lblArticleLeadAffiliate: TextView
    private lateinit var vArticleLeadAffiliate: View
    private lateinit var durationTextView: TextView
    private lateinit var clAdFeature: ConstraintLayout
    private lateinit var lblAdFeatureDescription: TextView
    private lateinit var adFeatureIndicator: View
    private lateinit var ivAdFeatureLogo: ImageView

    /**
     * Pixel radius read in initView; stays 0 until then.
     */
    private var cornerRadius = 0
    private var placeholderDrawable: Drawable? = null
    private var flatPlaceholderDrawable: Drawable? = null
    /**
     * RoundedCornersTransformation with cornerRadius and zero margin, applied to loaded lead
     * images.
     */
    private var cornerRadii: CornerRadii? = null
    private var flatCornerRadii: CornerRadii? = null
    private lateinit var liveSubtypeCircleAnimator: ObjectAnimator
    private lateinit var liveSubtypeCircleDrawable: Drawable
    /**
     * Built on first access, so it captures whatever cornerRadius holds then; reading it before
     * initView would give square corners, and later radius changes never reach it.
     */
    private val imageNotAvailableBackground = lazy { createImageBackground(this, context) }

    /**
     * Replaced by applyColors; showLiveSubtype, setTag, showPremiumBadge and setAdvertisingFeature
     * read it, so colors should be applied before those calls.
     */
    open var colors: LeadMediaViewColors = LeadMediaViewColors()
    override var highlightColor = ColorLayerResources.ContentLayer_HighlightedForeground
    abstract fun getLinkMovementMethod(): InternalLinkMovementMethod
    abstract fun getAdFeatureTextColor(): Int
    abstract fun getAdFeatureSpanColor(): Int
    abstract fun applyAdFeatureStyle()

    private val mainImageWidth: Int
        get() = 0

    lateinit var flavorConfig: FlavorConfig
    lateinit var configRepository: AppConfig
    protected lateinit var presenter: LeadMediaPresenter
    /**
     * Set only in attach; any click or author event before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clicksSubject: PublishSubject<ArticleEvent>

    open val layout: Int get() = layoutResId

    protected fun setVisible(view: View) = view.setVisible()

    protected fun setGone(view: View) = view.setGone()

    /** Turns the "Tap here" part of the affiliate warning into a link. */
    private fun buildAffiliateWarning(): Spannable {
        // The resource text must contain the literal "Tap here"; otherwise indexOf returns -1 and
        // setSpan throws for a negative start.
        val spannableString = resources
            .getString(CommentsStrings.article_lead_media_affiliate_warning)

        val stringToSearchFor = "Tap here"
        // For "Paid content. Tap here to subscribe", indexStart is 14 and the span covers 14 to
        // 22.
        val indexStart = spannableString.indexOf(stringToSearchFor)
        val spannable = Spannable.Factory.getInstance().newSpannable(spannableString)
        spannable.setSpan(
            URLSpanBoldAndNoUnderline(configRepository.mobilePremiumUrl()),
            indexStart,
            indexStart + stringToSearchFor.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Requires the layout's children to be present already; each lateinit field fails at first use
     * if its id is missing.
     */
    private fun bindViews() {
        imageView = findViewById(ViewIds.ivArticleLeadMediaImage)
        iconImageView = findViewById(ViewIds.ivArticleLeadMediaIcon)
        subTypeTextView = findViewById(ViewIds.lblArticleLeadMediaSubType)
        flLeadMediaTag = findViewById(ViewIds.flArticleLeadMediaTag)
        headingView = findViewById(ViewIds.lblArticleLeadMediaHeadingText)
        leadTextTextView = findViewById(ViewIds.lblArticleLeadMediaLeadText)
        authorTextView = findViewById(ViewIds.lblArticleLeadMediaAuthorName)
        timestampTextView = findViewById(ViewIds.lblArticleLeadMediaTimestamp)
        megaphoneTextView = findViewById(ViewIds.lblArticleLeadMediaMegaphone)
        vArticleLeadAffiliate = findViewById(ViewIds.viewArticleLeadMediaAffiliate)
        lblArticleLeadAffiliate = findViewById(ViewIds.lblArticleLeadMediaAffiliate)
        durationTextView = findViewById(ViewIds.lblArticleLeadMediaDuration)
        clAdFeature = findViewById(ViewIds.clArticleLeadMediaAdFeature)
        lblAdFeatureDescription = findViewById(ViewIds.lblAdFeatureDescription)
        adFeatureIndicator = findViewById(ViewIds.viewIndicator)
        ivAdFeatureLogo = findViewById(ViewIds.ivAdFeatureLogo)
    }

    private fun createImageBackground(view: ArticleLeadMediaView, context: Context): GradientDrawable =
        GradientDrawable().apply {
            // Here cornerRadii is the GradientDrawable's own per-corner array, not this view's
            // CornerRadii field, built for all four corners from the view's pixel radius.
            this.cornerRadii = CornersType.CornerRadiiFactory.create(CornersType.AllRounded, view.cornerRadius)
            this.setColor(ThemeColors.getColor(context, ColorLayerResources.SurfaceLayer_Fill))
        }

    private fun setImageSize(width: Int, height: Int) {
        imageView?.apply {
            val lp = layoutParams
            // Mutates and reassigns the params so the view requests a new layout.
            lp?.width = width
            lp?.height = height
            layoutParams = lp
        }
    }

    /**
     * Adds the new button to the tag container so later setTag calls can find it again by id.
     */
    private fun createTagButton(view: ArticleLeadMediaView): MaterialButton {
        val tagButton =
            MaterialButton(view.context, null, Attrs.standardTagButtonStyle)
        view.flLeadMediaTag.addView(tagButton)
        return tagButton
    }

    private fun setClickListeners() {
        // These taps route to onClick; the author view instead gets LinkMovementMethod so link
        // spans inside the author text handle their own taps.
        imageView?.setOnClickListener(this)
        iconImageView?.setOnClickListener(this)
        timestampTextView.setOnClickListener(this)
        authorTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Must run before showLiveSubtype, hideSubType or setSubTypeText, which all touch the lateinit
     * dot and animator.
     */
    private fun initLiveSubtypeCircle() {
        val drawable = PulseDrawables
        liveSubtypeCircleDrawable = drawable.createDot(context, ColorLayerResources.BrandLayer_Foreground)
        // Bounds match the dot's natural size so it draws at that size while the animator runs.
        liveSubtypeCircleDrawable.setBounds(
            Rect(
                0,
                0,
                liveSubtypeCircleDrawable.intrinsicWidth,
                liveSubtypeCircleDrawable.intrinsicHeight
            )
        )
        liveSubtypeCircleAnimator = drawable.createPulseAnimator(liveSubtypeCircleDrawable)
    }

    private val imageNotAvailableBackgroundDrawable: Drawable
        get() = imageNotAvailableBackground.value

    /** Sets timestampViews margin. */
    private fun setTimestampViewTopMargin(topMargin: Int) {
        val layoutParams = timestampTextView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, topMargin, 0, 0)
        timestampTextView.layoutParams = layoutParams
    }

    /**
     * Forwards an author tap as an AuthorClicked event through the shared subject.
     */
    override fun onAuthorClick(author: Author) = clicksSubject.onNext(ArticleEvent.AuthorClicked(author))

    override fun showNoLeadMedia() {
        // Keeps the image tappable while hiding the overlay icon.
        imageView?.isClickable = true
        iconImageView?.visibility = View.GONE
    }

    override fun showLiveSubtype() {
        // Puts the pulsing dot before the label, starts its animation and tints the text and the
        // pill background from the brand color.
        subTypeTextView.compoundDrawablePadding = resources.getDimensionPixelSize(Dimens.viewMarginSmall)
        subTypeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            liveSubtypeCircleDrawable,
            null,
            null,
            null
        )
        liveSubtypeCircleAnimator.start()
        setVisible(subTypeTextView)
        subTypeTextView.text = context.getString(CommentsStrings.live)
        val brandColor = colors.brandColor
        subTypeTextView.setTextColor(
            brandColor.getForegroundColor(context)
        )

        val drawable =
            ContextCompat.getDrawable(context, ContentDrawables.shape_subtype_standard)
        // A missing shape leaves the label with no background rather than failing.
        if (drawable != null) {
            drawable.setTint(brandColor.getFillColor(context))
        }
        subTypeTextView.background = drawable
        // With a subtype shown the timestamp gets a standard top margin; hideSubType resets it to
        // 0.
        setTimestampViewTopMargin(resources.getDimensionPixelSize(Dimens.viewMargin))
    }

    override fun setTag(tagText: CharSequence, isClickableTag: Boolean) {
        val foregroundColor = colors.tagColors.getForegroundColor(context)
        val fillColor = colors.tagColors.getFillColor(context)
        // Reuses the button from an earlier call, found by the id assigned below, so repeated
        // calls restyle one button instead of adding duplicates.
        val tagButton = flLeadMediaTag.findViewById<MaterialButton>(Ids.btnArticleDetailTag)
            ?: createTagButton(this)

        tagButton.apply {
            id = Ids.btnArticleDetailTag
            text = QueryDecoder.decode(tagText.toString())
            isAllCaps = false
            isClickable = isClickableTag
            setTextColor(foregroundColor)

            // The click listener and tooltip are only attached for clickable tags; onClick maps
            // this button's id to LeadMediaTagClicked.
            if (isClickableTag) {
                setOnClickListener(this@ArticleLeadMediaView)
                TooltipCompat.setTooltipText(this, resources.getString(CommentsStrings.article_lead_media_tag_tooltip))
            }
            val drawable = ContextCompat.getDrawable(context, ContentDrawables.ic_article_tag)
            drawable?.setTint(foregroundColor)

            compoundDrawablePadding = resources.getDimensionPixelSize(Dimens.viewMarginSmall)
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

            setBackgroundColor(fillColor)
        }
    }

    override fun showImage(imageUrl: String) {
        // Clears the background and FIT_CENTER that showPlaceholderImage may have set, so a real
        // image fills the frame cropped with rounded corners.
        imageView?.background = null
        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(context)
            .load(imageUrl)
            .transform(cornerRadii)
            .placeholder(placeholderDrawable)
            .into(imageView!!)
    }

    /**
     * Hook that runs after the presenter has handled bind; empty by default.
     */
    open fun onBound() {}

    /**
     * The presenter pushes the article's state back through the LeadMediaView callbacks before
     * onBound runs.
     */
    open fun bind(articleUi: ArticleUi, content: Content) {
        presenter.bind(articleUi, content)
        onBound()
    }

    fun initView() {
        // Full width, height sized to content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        bindViews()
        setClickListeners()
        initLiveSubtypeCircle()
        // The radius must be read before the transformations and the lazy background use it.
        cornerRadius = resources.getDimensionPixelSize(CommentsDimens.lead_image_rounded_corners)
        cornerRadii = CornerRadii(cornerRadius, 0, CornerRadii.CornerType.ALL)
        flatCornerRadii = CornerRadii(0, 0, CornerRadii.CornerType.ALL)
        placeholderDrawable = ResourcesCompat.getDrawable(
            resources, ContentDrawables.placeholder_surface_fill_article_detail, context.theme
        )
        flatPlaceholderDrawable = ResourcesCompat.getDrawable(
            resources,
            ContentDrawables.placeholder_surface_fill_article_detail_flat_corners,
            context.theme
        )
    }

    /**
     * Must be called before the view is attached to a window, since onAttachedToWindow calls
     * presenter.onStart.
     */
    fun attach(presenter: LeadMediaPresenter, clicks: PublishSubject<ArticleEvent>) {
        this.presenter = presenter
        this.clicksSubject = clicks
    }

    override fun showNoTimestamp() = setGone(timestampTextView)

    override fun hideAdvertising() = setGone(clAdFeature)

    override fun hideLeadText() = setGone(leadTextTextView)

    /**
     * highlightColor becomes the affiliate brand color, a color resource id that showPremiumBadge
     * also resolves with ContextCompat.
     */
    override fun applyColors(colors: LeadMediaViewColors) {
        this.colors = colors
        highlightColor = colors.affiliateBrandColor
    }

    override fun showVideoDuration(videoDuration: Int) {
        durationTextView.text = DurationFormatter.formatDuration(videoDuration)
        setVisible(durationTextView)
    }

    /**
     * Each call replaces the ComposeView's content, passing this view along with the heading,
     * optional highlight and style.
     */
    override fun setHeading(heading: String, highlight: String?, articleStyle: ArticleStyle) {
        headingView.setContent {
            ArticleHeadingContent(
                heading,
                highlight,
                this@ArticleLeadMediaView,
                articleStyle
            )()
        }
    }

    /**
     * Hides only the author image; name and job title stay as they are.
     */
    override fun hideAuthorBlock() {
        authorImageView?.let { setGone(it) }
    }

    override fun hideAuthors() {
        setGone(authorTextView)
        authorJobTitleTextView?.let { setGone(it) }
        authorImageView?.let { setGone(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onStart()
    }

    /**
     * Image, icon and duration ids emit LeadMediaClicked and the tag emits LeadMediaTagClicked;
     * any other id, the timestamp's included, emits nothing.
     */
    override fun onClick(v: View) = when (v.id) {
        ViewIds.ivArticleLeadMediaImage,
        ViewIds.ivArticleLeadMediaIcon,
        ViewIds.lblArticleLeadMediaDuration ->
            clicksSubject.onNext(ArticleEvent.LeadMediaClicked)

        Ids.btnArticleDetailTag -> clicksSubject.onNext(ArticleEvent.LeadMediaTagClicked)

        else -> Unit
    }

    override fun onDetachedFromWindow() {
        // Stops the presenter before the framework detach runs, mirroring the start order in
        // onAttachedToWindow.
        presenter.onStop()
        super.onDetachedFromWindow()
    }

    override fun setMegaphone(megaphone: String, megaphoneColor: Int) {
        setVisible(megaphoneTextView)
        megaphoneTextView.setBackgroundColor(megaphoneColor)
        megaphoneTextView.text = megaphone
    }

    override fun showPlaceholderImage(imageUrl: String?) {
        // Drops any loaded image and shows the surface-colored rounded background with the app
        // logo fitted inside it.
        imageView?.setImageDrawable(null)
        imageView?.background = imageNotAvailableBackgroundDrawable
        imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        // The height comes from the large placeholder logo dimension.
        setImageSize(mainImageWidth, resources.getDimensionPixelSize(Dimens.placeholder_logo_large_height))
        val placeholder =
            PlaceholderDrawables.create(context, flavorConfig.appLogoResId)
        // The logo drawable is both the request and the placeholder, so it shows immediately.
        Glide.with(context)
            .load(placeholder)
            .placeholder(placeholder)
            .into(imageView!!)
    }

    override fun showPremiumBadge() {
        val premiumColor = ContextCompat.getColor(context, colors.affiliateBrandColor)
        setVisible(lblArticleLeadAffiliate)
        // The text appearance is applied before the link color so the appearance does not
        // overwrite it.
        TextViewCompat.setTextAppearance(
            lblArticleLeadAffiliate,
            Styles.Text_TypographyFootnoteRegular
        )
        // The subclass movement method makes the "Tap here" span respond to taps.
        lblArticleLeadAffiliate.movementMethod = getLinkMovementMethod()
        lblArticleLeadAffiliate.setLinkTextColor(premiumColor)
        lblArticleLeadAffiliate.text = buildAffiliateWarning()
        setVisible(vArticleLeadAffiliate)
        vArticleLeadAffiliate.setBackgroundColor(premiumColor)
        // Subclass hook that runs last so it can adjust the styling set above.
        applyAdFeatureStyle()
    }

    override fun hidePremiumBadge() {
        lblArticleLeadAffiliate.visibility = View.GONE
        vArticleLeadAffiliate.visibility = View.GONE
    }

    override fun showPhotoGalleryIcon() {
        imageView?.isClickable = true
        iconImageView?.apply {
            setImageResource(ContentDrawables.ic_fab_gallery)
            setVisible(this)
            TooltipCompat.setTooltipText(this, resources.getString(CommentsStrings.article_content_cover_gallery_tooltip))
        }
    }

    override fun setAdvertisingFeature(advertisingFeature: AdvertisingFeature?) {
        // A null feature or an empty company name falls back to the default text with no span.
        val advertisingFeatureDescription: SpannableString
        val companyName = advertisingFeature?.companyName
        if (companyName.isNullOrEmpty()) {
            advertisingFeatureDescription = SpannableString.valueOf(
                resources.getString(CommentsStrings.article_lead_media_ad_feature_default_description)
            )
        } else {
            val advertisingFeatureFull = context.getString(
                CommentsStrings.article_lead_media_ad_feature_company_description, companyName
            )
            advertisingFeatureDescription = SpannableString.valueOf(advertisingFeatureFull)
            val companyNameSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    getAdFeatureSpanColor()
                )
            )
            // The span covers the final companyName.length characters, so the formatted text must
            // end with the name; for "Advertising feature by Acme", length 27, it colors 23 to 27.
            advertisingFeatureDescription.setSpan(
                companyNameSpan,
                advertisingFeatureDescription.length - companyName.length,
                advertisingFeatureDescription.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        lblAdFeatureDescription.setTextColor(ContextCompat.getColor(context, getAdFeatureTextColor()))
        lblAdFeatureDescription.text = advertisingFeatureDescription

        val drawable =
            ContextCompat.getDrawable(context, ContentDrawables.shape_indicator_background)
        // A missing shape leaves the indicator with no background.
        if (drawable != null) {
            val brandColor = colors.brandColor
            drawable.setTint(
                brandColor.getFillColor(context)
            )
        }
        adFeatureIndicator.background = drawable

        // The logo is loaded and shown only for a non-empty URL; otherwise its visibility is left
        // unchanged.
        advertisingFeature
            ?.companyImageUrl
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                Glide.with(context)
                    .load(it)
                    .into(ivAdFeatureLogo)
                setVisible(ivAdFeatureLogo)
            }

        setVisible(clAdFeature)
    }

    override fun showVideoIcon() {
        // Only makes the image tappable; no icon is set here.
        imageView?.isClickable = true
    }

    override fun hideSubType() {
        // Stops the pulse and removes the dot so a later subtype shows without it.
        liveSubtypeCircleAnimator.end()
        subTypeTextView.compoundDrawablePadding = 0
        subTypeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        setGone(subTypeTextView)
        setTimestampViewTopMargin(0)
    }

    override fun setAuthorJobTitle(jobTitle: String) {
        authorJobTitleTextView?.text = jobTitle
        // No effect when the subclass has not provided a job title view.
        authorJobTitleTextView?.let { setVisible(it) }
    }

    override fun setAuthorText(author: CharSequence) {
        authorTextView.text = author
    }

    override fun setLeadText(leadText: CharSequence) {
        leadTextTextView.text = leadText
    }

    override fun setSubTypeText(subtype: CharSequence?) {
        // Plain subtype: clears any live dot and pulse, shows the text and gives the timestamp the
        // standard top margin.
        liveSubtypeCircleAnimator.end()
        subTypeTextView.compoundDrawablePadding = 0
        subTypeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        setVisible(subTypeTextView)
        subTypeTextView.text = subtype
        setTimestampViewTopMargin(resources.getDimensionPixelSize(Dimens.viewMargin))
    }

    /**
     * Only sets the text; visibility is left as is, so it stays hidden after showNoTimestamp.
     */
    override fun setTimestamp(timestamp: CharSequence) {
        timestampTextView.text = timestamp
    }
}

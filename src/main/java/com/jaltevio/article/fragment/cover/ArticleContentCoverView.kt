/*
 * Lays out an article's cover media as a vertical block: a frame with the cover view and a share
 * icon pinned to its bottom end corner, then a caption and a credit text. Callers use the
 * ArticleCoverView methods. loadCoverImage first sizes the cover from the media's own width and
 * height, then loads the URL with Glide, using the drawable of any placeholder provider applied
 * earlier. setCoverImageView can swap the cover for another view; after that the ImageView-only
 * calls (app icon, load, clear) do nothing. A tap on the frame goes to the cover click callback if
 * one is set, and otherwise to this view's own click handling.
 */
package com.jaltevio.article.fragment.cover

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.article.adapter.MediaContentViewColors
import app.resources2.Dimens
import app.resources2.TextStyles
import article.image.ArticleCoverView
import com.bumptech.glide.Glide
import corners.CornersType
import view.placeholder.PlaceholderProvider

/** An image, gallery or video block of an article: its cover picture, an icon over it, caption and credit below. */
class ArticleContentCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ArticleCoverView {

    /**
     * Keeps the cover view at index 0 with the share icon above it. setCoverImageView replaces the
     * cover in place.
     */
    private val imageFrame = FrameLayout(context)
    /**
     * A var because setCoverImageView can put any View here. Each method that needs an ImageView
     * casts it and quietly skips when the cast fails.
     */
    private var coverImageView: View = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; adjustViewBounds = true }
    private val shareIconView = ImageView(context)
    private val captionView = TextView(context).apply { setTextAppearance(TextStyles.Text_TypographyBodyRegular) }
    private val creditView = TextView(context).apply { setTextAppearance(TextStyles.Text_TypographyCaption2Regular) }
    private var placeholderProvider: PlaceholderProvider? = null
    private var onCoverImageClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        // RecyclerView layout params, so this view can be added directly as a list row.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimensionPixelSize(Dimens.viewMargin)
        setPadding(margin, margin, margin, margin)
        imageFrame.addView(coverImageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        imageFrame.addView(shareIconView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        addView(imageFrame, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(captionView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(creditView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // When a callback is set, invoke returns Unit and the elvis is skipped. When it is null,
        // the elvis falls through to performClick, which fires this view's own OnClickListener.
        imageFrame.setOnClickListener { onCoverImageClick?.invoke() ?: performClick() }
    }

    fun applyPlaceholderProvider(placeholderProvider: PlaceholderProvider?, view: View) {
        this.placeholderProvider = placeholderProvider
    }

    override fun setShareIcon(iconRes: Int, tooltipRes: Int, contentDescriptionRes: Int) {
        shareIconView.setImageResource(iconRes)
        // A resource id of zero or less counts as unset, and the previous content description is
        // kept.
        if (contentDescriptionRes > 0) shareIconView.contentDescription = context.getString(contentDescriptionRes)
        shareIconView.visibility = View.VISIBLE
    }

    override fun hideShareIcon() {
        shareIconView.visibility = View.GONE
    }

    override fun showShareIcon() {
        // The icon shows only if setShareIcon gave it a drawable earlier; otherwise it stays gone.
        shareIconView.visibility = if (shareIconView.drawable != null) View.VISIBLE else View.GONE
    }

    override fun setAppIcon(cornersType: CornersType, appIcon: Int) {
        (coverImageView as? ImageView)?.setImageResource(appIcon)
    }

    override fun setCoverImageSize(imageWidth: Int, imageHeight: Int, cornersType: CornersType) {
        // Before layout the view's width is 0, so the screen width is used as the expected width.
        val width = coverImageView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        // Keeps the media's aspect ratio with integer division. For a 1200x800 image in a 1080 px
        // view, height = 1080 * 800 / 1200 = 720. A media width of zero or less falls back to
        // wrap_content and never divides.
        coverImageView.layoutParams.height = if (imageWidth > 0) width * imageHeight / imageWidth else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun loadCoverImage(coverUrl: String?, imageWidth: Int, imageHeight: Int, cornersType: CornersType) {
        // Only an ImageView can take the Glide request; a swapped-in custom cover view is left as
        // it is.
        val imageView = coverImageView as? ImageView ?: return
        setCoverImageSize(imageWidth, imageHeight, cornersType)
        // This is null when no provider was applied, and Glide then gets no placeholder.
        val placeholder = placeholderProvider?.getDrawable(resources, context.theme)
        Glide.with(this).load(coverUrl).placeholder(placeholder).into(imageView)
    }

    override fun setCaptionAndCredit(mediaCaption: String, imageCredit: String?) {
        captionView.text = mediaCaption
        // Empty text hides each view so it takes no space. The credit treats null and empty the
        // same way.
        captionView.visibility = if (mediaCaption.isEmpty()) View.GONE else View.VISIBLE
        creditView.text = imageCredit.orEmpty()
        creditView.visibility = if (imageCredit.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getShareIconView(): View? = shareIconView

    override fun setCoverImageView(newCoverImageView: View?) {
        // A null replacement keeps the current cover view.
        newCoverImageView ?: return
        imageFrame.removeView(coverImageView)
        coverImageView = newCoverImageView
        // Inserting at index 0 keeps the new cover beneath the share icon in the frame's drawing
        // order.
        imageFrame.addView(newCoverImageView, 0)
    }

    override fun clearCoverImage() {
        (coverImageView as? ImageView)?.let { Glide.with(this).clear(it) }
    }

    override fun showCaption() {
        // Shows the caption again only if it has text. The credit view is not touched, so after
        // hideCaption the credit stays gone.
        captionView.visibility = if (captionView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setColors(colors: MediaContentViewColors) {
        setBackgroundColor(colors.backgroundColor)
        captionView.setTextColor(colors.contentColor)
        creditView.setTextColor(colors.contentColor)
    }

    override fun setOnCoverImageClick(onClick: (() -> Unit)?) {
        onCoverImageClick = onClick
    }

    override fun hideCaption() {
        captionView.visibility = View.GONE
        creditView.visibility = View.GONE
    }

    override fun showCoverImage() {
        coverImageView.visibility = View.VISIBLE
    }
}

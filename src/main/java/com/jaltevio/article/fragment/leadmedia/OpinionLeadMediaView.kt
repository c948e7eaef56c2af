/*
 * Provides the opinion variant of the lead media view: it inflates the opinion layout, tints the
 * author byline and ad feature label with opinion-layer colors, and loads the author image with
 * Glide. Hiding the author block, whether the base class asks for it or the image fails to load,
 * also moves the author name down by the standard view margin, because ConstraintSet changes the
 * name's top margin.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.resources2.CommentsDimens
import app.resources2.CoverLayoutIds
import res.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import app.ui.views.ThemeColors
import app.article.webclient.InternalLinkMovementMethod

class OpinionLeadMediaView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): LeadMediaViewBase(context, attrs, defStyleAttr) {

    lateinit var localLinkMovementMethod: InternalLinkMovementMethod

    /**
     * Read by init to inflate the opinion layout into this view.
     */
    override val layout: Int = CoverLayoutIds.article_detail_lead_media_opinion

    /**
     * Inflation has to precede bindViews and initView, because both look up views in the inflated
     * layout.
     */
    init {
        LayoutInflater.from(context).inflate(layout, this, true)
        bindViews()
        initView()
    }

    private fun bindViews() {
        // Stays null if the layout lacks this id, in which case showAuthorImage does nothing.
        authorImageView = findViewById<ImageView>(ViewIds.ivArticleLeadMediaAuthorImage)
    }

    /**
     * Runs the base hiding first, then shifts the author name so it keeps spacing from the content
     * above the hidden block.
     */
    override fun hideAuthorBlock() {
        super.hideAuthorBlock()
        applyAuthorNameMargin()
    }

    /**
     * Cloning copies the current constraints of this layout, so applyTo changes only the author
     * name's top margin and keeps all other constraints.
     */
    private fun applyAuthorNameMargin() {
        val constraintSet = ConstraintSet().apply {
            clone(this@OpinionLeadMediaView)
            setMargin(
                ViewIds.lblArticleLeadMediaAuthorName,
                ConstraintSet.TOP,
                resources.getDimensionPixelSize(Dimens.viewMargin)
            )
        }
        constraintSet.applyTo(this)
    }

    override fun getLinkMovementMethod(): InternalLinkMovementMethod = localLinkMovementMethod

    /**
     * The SpannableString copy keeps any spans already in the text, such as clickable author
     * names, and adds an opinion foreground color over the full length.
     */
    override fun setAuthorText(author: CharSequence) {
        val spannableString = SpannableString(author)
        val myForegroundColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(context, ColorLayerResources.OpinionLayer_Foreground)
        )
        spannableString.setSpan(
            /* what = */ myForegroundColorSpan,
            /* start = */ 0,
            /* end = */ spannableString.length,
            /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        super.setAuthorText(spannableString)
    }

    override fun getAdFeatureTextColor(): Int = ColorLayerResources.OpinionLayer_Foreground

    override fun getAdFeatureSpanColor(): Int = ColorLayerResources.OpinionLayer_MutedForeground

    override fun applyAdFeatureStyle() {
        lblArticleLeadAffiliate.setTextColor(
            ThemeColors.resolveColor(context, ColorLayerResources.OpinionLayer_Foreground),
        )
    }

    /**
     * Rounds all corners by the lead image radius after a center crop, so the image fills the view
     * before the corners are cut.
     */
    override fun showAuthorImage(authorImageUrl: String, placeholderArticleAuthor: Drawable?) {
        val rounded_corners = context.resources.getDimensionPixelSize(CommentsDimens.lead_image_rounded_corners)
        val cornerTransformation = RoundedCornersTransformation(
            rounded_corners,
            0,
            RoundedCornersTransformation.CornerType.ALL
        )

        authorImageView?.run {
            Glide.with(this@OpinionLeadMediaView.context).load(authorImageUrl).transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                cornerTransformation,
            ).listener(object : RequestListener<Drawable> {
                // A failed load hides the author block, which also moves the author name;
                // returning false still lets Glide update the target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideAuthorBlock()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the loaded drawable into the image view as
                    // usual.
                    return false
                }
            }).into(
                this
            )
        }

    }
}

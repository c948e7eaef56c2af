/*
 * Provides the content-layer variant of the lead media player view: it inflates its layout, binds
 * the author job title label and applies content-layer colors to the ad feature label and the
 * subtype badge. Author images are never shown in this variant, because showAuthorImage does
 * nothing.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources2.ContentDrawables
import res.ViewIds
import app.resources2.ColorLayerResources
import app.ui.views.ThemeColors
import app.article.webclient.InternalLinkMovementMethod

class ContentLeadMediaView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): LeadMediaPlayerViewBase(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before the base class asks for it through getLinkMovementMethod, or the
     * lateinit access throws.
     */
    lateinit var localLinkMovementMethod: InternalLinkMovementMethod

    /**
     * Inflation has to come first, because bindViews and initView look up child views inside the
     * inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(layout, this, true)
        bindViews()
        initView()
    }

    private fun bindViews() {
        authorJobTitleTextView = findViewById<TextView>(ViewIds.lblArticleLeadMediaAuthorJobTitle)
    }

    override fun getLinkMovementMethod(): InternalLinkMovementMethod =  localLinkMovementMethod

    override fun showAuthorImage(authorImageUrl: String, placeholderArticleAuthor: Drawable?) {
        // do nothing
    }

    override fun getAdFeatureTextColor(): Int = ColorLayerResources.ContentLayer_Foreground

    override fun getAdFeatureSpanColor(): Int =  ColorLayerResources.ContentLayer_MutedForeground

    override fun applyAdFeatureStyle() {
        lblArticleLeadAffiliate.setTextColor(
            ThemeColors.resolveColor(context, ColorLayerResources.ContentLayer_Foreground)
        )
    }

    /**
     * The base class sets the text first; the color and background are applied afterwards so they
     * replace whatever it set.
     */
    override fun setSubTypeText(subtype: CharSequence?) {
        super.setSubTypeText(subtype)
        subTypeTextView.setTextColor(
            ContextCompat.getColor(context, ColorLayerResources.BackgroundLayer_Foreground)
        )
        // Uses the bordered subtype shape tinted with the brand fill color; if the drawable cannot
        // be loaded the background becomes null.
        subTypeTextView.background = (
                ContextCompat.getDrawable(context, ContentDrawables.shape_subtype_with_border))?.let {
                        drawable ->
                    drawable.setTint(colors.brandColor.getFillColor(context))
                    drawable
                } ?: null

    }
}

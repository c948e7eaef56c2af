/*
 * Fills an article's lead-media header from one ArticleUi. bind applies the colours first, then
 * runs a fixed sequence of private steps. Each step either pushes a value to LeadMediaView or
 * calls the matching hide or fallback method. Author and timestamp display is handed to
 * AuthorTimestampController, and onStart and onStop drive its refresh and cancel calls.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import app.feed.ArticleElementType
import app.ui.views.ThemeColors
import app.resources2.ColorLayerResources
import com.jaltevio.article.fragment.adapter.content.LeadContent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.isTendendoAnalyticsTag
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.VideoContent
import app.resources2.CommentsStrings
import imagecrop.CropCalculator

class LeadMediaPresenter(
    private val context: Context,
    private val view: LeadMediaView,
    private val authorTimestampController: AuthorTimestampController,
    private val imageRatioResolver: CropCalculator,
    private val publisherName: String,
) {

    /**
     * content must be a LeadContent: the cast passed to bindVideoDuration throws
     * ClassCastException for any other Content.
     */
    fun bind(articleUi: ArticleUi, content: Content) {
        val colors = LeadMediaViewColors.create(context, articleUi)

        view.applyColors(colors)
        bindType(articleUi)
        bindTag(articleUi)
        bindHeading(articleUi)
        bindLeadText(articleUi)
        authorTimestampController.bind(articleUi)
        bindSubType(articleUi)
        bindImage(articleUi)
        bindVideoDuration(articleUi, content as LeadContent)
        bindPremium(articleUi)
        bindAdvertising(articleUi)
        bindMegaphone(articleUi)
    }

    private fun bindType(articleEntry: ArticleUi) {
        val articleType: String? = articleEntry.leadMediaType

        // PHOTO_GALLERY is checked before VIDEO, and any type matching neither falls through to
        // showNoLeadMedia.
        when {
            ArticleElementType.PHOTO_GALLERY.matchesType(articleType) -> view.showPhotoGalleryIcon()
            ArticleElementType.VIDEO.matchesType(articleType) -> view.showVideoIcon()
            else -> view.showNoLeadMedia()
        }
    }

    private fun bindTag(articleEntry: ArticleUi) {
        // The displayed tag comes from primaryOrFirstTag, but clickability is judged from
        // primaryTag's id. With no primary tag, null != -1 is true, so a first tag shown in its
        // place stays clickable.
        val secondaryTag: Tag? = articleEntry.primaryTag
        val tag: Tag? = articleEntry.primaryOrFirstTag

        when {
            // With no tag at all, the literal "News" is shown and is not clickable.
            tag == null -> view.setTag("News", false)
            // An analytics tag is never shown by name; the publisher name replaces it and is not
            // clickable.
            tag.isTendendoAnalyticsTag() -> view.setTag(publisherName, false)
            // A primary tag with id -1 is not clickable
            else -> view.setTag(tag.name, secondaryTag?.id != -1)
        }
    }

    private fun bindHeading(articleEntry: ArticleUi) {
        val headingText = articleEntry.summaryText
        // N.B. Horrible override to prevent highlighting in opinion articles.
        val highlightText = when {
            // Opinion articles always get a null highlight; all others pass their own highlight
            // through.
            articleEntry.isOpinion -> null
            else -> articleEntry.highlight
        }
        view.setHeading(headingText, highlightText, articleEntry.articleStyle)
    }

    private fun bindLeadText(articleUi: ArticleUi) {
        val lead = articleUi.leadText
        // A null lead and an empty lead both hide the lead text.
        if (!lead.isNullOrEmpty()) {
            view.setLeadText(lead)
        } else {
            view.hideLeadText()
        }
    }

    private fun bindImage(articleEntry: ArticleUi) {
        val imageTemplateUrl = articleEntry.imageTemplateUrl
        // A non-empty template is filled by String.format, with ratio32PrimaryCrop's value as its
        // only argument. Otherwise largeImageUrl is used, and it may itself be null or empty.
        var image = when {
            imageTemplateUrl.isNullOrEmpty() -> articleEntry.largeImageUrl
            else -> String.format(
                    imageTemplateUrl,
                    imageRatioResolver.ratio32PrimaryCrop.value)
        }

        when {
            !image.isNullOrEmpty() -> view.showImage(image)

            // A missing or empty url still goes through the placeholder call
            else -> view.showPlaceholderImage(image)
        }
    }

    private fun bindSubType(articleEntry: ArticleUi) {
        // Order decides the subtype. Live beats opinion, and opinion shows its string resource
        // even when subType is set. Advertising, or an empty subType, hides it; anything else is
        // shown capitalised.
        when {
            articleEntry.isLive -> view.showLiveSubtype()
            articleEntry.isOpinion -> view
                .setSubTypeText(context.getString(CommentsStrings.article_lead_media_opinion_subtype))
            articleEntry.subType.isNullOrEmpty() || articleEntry.isAdvertising -> {
                view.hideSubType()
            }
            else -> {
                // Only the first character is uppercased, so "analysis" becomes "Analysis".
                val localizedSubType = articleEntry.subType?.replaceFirstChar { it.uppercase() }

                view.setSubTypeText(localizedSubType)
            }
        }
    }

    private fun bindVideoDuration(articleEntry: ArticleUi, leadContent: LeadContent) {
        // Unlike bindType, this needs the exact string "video" and a VideoContent. A duration of 0
        // or 1 shows nothing.
        if (articleEntry.leadMediaType == "video" && leadContent.content is VideoContent) {
            val videoContent = leadContent.content as VideoContent
            if (videoContent.getDuration() > 1) view.showVideoDuration(videoContent.getDuration())
        }
    }

    private fun bindMegaphone(articleEntry: ArticleUi) {
        val megaphone = articleEntry.megaphone
        // With no megaphone, the view is not called. The fill colour is resolved from the current
        // theme on every bind.
        if (megaphone != null) {
            val megaphoneColor = ThemeColors.resolveColor(
                context,
                ColorLayerResources.SecondaryLayer_Fill,
            )
            view.setMegaphone(megaphone, megaphoneColor)
        }
    }

    private fun bindPremium(articleEntry: ArticleUi) {
        // The premium badge follows isAffiliate, not any other flag.
        if (articleEntry.isAffiliate) {
            view.showPremiumBadge()
        } else {
            view.hidePremiumBadge()
        }
    }

    private fun bindAdvertising(articleEntry: ArticleUi) {
        if (articleEntry.isAdvertising) {
            // When commercial is null, the view receives a null advertising feature.
            view.setAdvertisingFeature(articleEntry.commercial?.advertisingFeature)
        } else {
            view.hideAdvertising()
        }
    }

    fun onStart() {
        authorTimestampController.refreshTimestamp()
    }

    fun onStop() {
        authorTimestampController.cancelAuthors()
    }
}

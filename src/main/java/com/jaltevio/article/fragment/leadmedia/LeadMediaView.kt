/*
 * Declares the calls the lead-media presenter makes on its view, mostly as show/set and hide pairs
 * for each header element. It also extends AuthorTimestampView, so a single implementation serves
 * the author timestamp controller as well.
 */
package com.jaltevio.article.fragment.leadmedia

import com.jaltevio.domain.model.AdvertisingFeature
import com.jaltevio.domain.model.ArticleStyle

interface LeadMediaView : AuthorTimestampController.AuthorTimestampView {
    fun showNoLeadMedia()
    fun showLiveSubtype()
    fun setTag(tagText: CharSequence, isClickableTag: Boolean)
    fun hideAdvertising()
    fun showImage(imageUrl: String)
    fun applyColors(colors: LeadMediaViewColors)
    /**
     * The presenter calls this only with durations greater than 1.
     */
    fun showVideoDuration(videoDuration: Int)
    fun setHeading(heading: String, highlight: String?, articleStyle: ArticleStyle)
    fun setMegaphone(megaphone: String, megaphoneColor: Int)
    /**
     * Nullable because the presenter sends null or empty urls here when no image is available.
     */
    fun showPlaceholderImage(imageUrl: String?)
    fun showPremiumBadge()
    fun hidePremiumBadge()
    fun showPhotoGalleryIcon()
    fun setAdvertisingFeature(advertisingFeature: AdvertisingFeature?)
    fun showVideoIcon()
    fun hideSubType()
    fun setLeadText(leadText: CharSequence)
    fun hideLeadText()
    fun setSubTypeText(subtype: CharSequence?)
}

/*
 * Declares what a cover-image view must support: share icon state, app icon, image sizing and
 * loading with a corner style, caption and credit text, colors and a click callback. Callers can
 * also swap the underlying image view through setCoverImageView.
 */
package article.image

import android.view.View
import app.article.adapter.MediaContentViewColors
import corners.CornersType

interface ArticleCoverView {
    fun setShareIcon(iconRes: Int, tooltipRes: Int, contentDescriptionRes: Int)
    fun hideShareIcon()
    fun showShareIcon()
    fun setAppIcon(cornersType: CornersType, appIcon: Int)
    fun setCoverImageSize(imageWidth: Int, imageHeight: Int, cornersType: CornersType)
    fun loadCoverImage(coverUrl: String?, imageWidth: Int, imageHeight: Int, cornersType: CornersType)
    fun setCaptionAndCredit(mediaCaption: String, imageCredit: String?)
    fun getShareIconView(): View?
    fun setCoverImageView(newCoverImageView: View?)
    fun clearCoverImage()
    fun showCaption()
    fun setColors(colors: MediaContentViewColors)
    fun setOnCoverImageClick(onClick: (() -> Unit)?)
    fun hideCaption()
    fun showCoverImage()
}

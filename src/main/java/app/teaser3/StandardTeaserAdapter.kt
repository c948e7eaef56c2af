/*
 * Teaser adapter that gives every feed item the wide span count, whatever the item holds.
 */
package app.teaser3

import android.graphics.drawable.Drawable
import app.feed.view.FeedItem
import imagecrop.CropCalculator
import app.teaser.TeaserAdapter
import app.teaser.TeaserAdapterHelper

/**
 * Passes the helper, crop calculator and placeholder straight to the base adapter unchanged.
 */
class StandardTeaserAdapter(
    teaserAdapterHelperDelegatable: TeaserAdapterHelper,
    imageRatioResolver: CropCalculator,
	emptyPlaceHolder: Drawable
) : TeaserAdapter(teaserAdapterHelperDelegatable, imageRatioResolver, emptyPlaceHolder) {

    override fun getSpanSize(teaserItem: FeedItem): Int = getWideSpanCount()
}

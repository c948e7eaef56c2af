/*
 * Supplies a teaser adapter with grid span counts, display flags and formatting inputs;
 * TeaserAdapter delegates to it when building holders and sizing spans.
 */
package app.teaser

import settings.TextHighlightStyle

interface TeaserAdapterHelper {
  fun getTeaserConfig(): TextHighlightStyle
  fun getNarrowSpanCount(): Int
  fun isCompactLayout(): Boolean
  fun getWideSpanCount(): Int
  fun isImageEnabled(): Boolean
  fun isFullWidthAdvert(): Boolean
  fun getSpanCount(): Int
  fun getPremiumCheck(): (() -> Boolean)?
  fun getSectionTitle(): String
  fun getDateFormatter(): (Long) -> String
}

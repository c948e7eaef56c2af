/*
 * Exception carrying an AdView, so a catcher can reach that view.
 */
package app.advert

import ad.AdView

class AdLoadException(val adView: AdView) : Exception()

/*
 * An Initializable ad service that can also report whether prebid is initialized.
 */
package advert

import app.article3.Initializable

interface AdvertService : Initializable {
    fun isPrebidInitialized(): Boolean
}

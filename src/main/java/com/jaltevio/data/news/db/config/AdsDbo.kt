/*
 * Holds ad settings embedded in another Realm object.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

class AdsDbo() : EmbeddedRealmObject {
    var adId: String = ""
    var companionId: String = ""
    var adSwipeFrequency: Int = 0

    /**
     * The empty primary constructor gives Realm a no-argument constructor; this one stores
     * videoAdId as companionId.
     */
    constructor(adId: String, videoAdId: String, frequencyInArticleSwiping: Int) : this() {
        this.adId = adId
        this.companionId = videoAdId
        this.adSwipeFrequency = frequencyInArticleSwiping
    }
}

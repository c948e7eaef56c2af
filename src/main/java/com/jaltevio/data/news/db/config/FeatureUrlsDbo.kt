/*
 * Embedded Realm record of URLs for app features. Each one is nullable and stays null unless set.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

class FeatureUrlsDbo() : EmbeddedRealmObject {
    var editUrl: String? = null
    /**
     * emailUrl has no constructor parameter, so it stays null unless it is assigned later.
     */
    var emailUrl: String? = null
    var exclusiveOffersUrl: String? = null
    var homeFeedUrl: String? = null
    var myNewsUrl: String? = null
    var welveRixUrl: String? = null
    var podcastUrl: String? = null
    var puzzlesUrl: String? = null
    var topicConfigUrl: String? = null

    /**
     * homeFeed, myNews and topics are non-null here, although the fields that hold them are
     * nullable.
     */
    constructor(
        edit: String?,
        exclusiveOffers: String?,
        homeFeed: String,
        myNews: String,
        newsBriefing: String?,
        podcast: String?,
        puzzles: String?,
        topics: String,
    ) : this() {
        this.editUrl = edit
        this.exclusiveOffersUrl = exclusiveOffers
        this.homeFeedUrl = homeFeed
        this.myNewsUrl = myNews
        // The newsBriefing argument is stored in welveRixUrl.
        this.welveRixUrl = newsBriefing
        this.podcastUrl = podcast
        this.puzzlesUrl = puzzles
        this.topicConfigUrl = topics
    }
}

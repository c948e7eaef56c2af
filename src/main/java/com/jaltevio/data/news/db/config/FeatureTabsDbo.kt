/*
 * Embedded Realm record holding a title and subtitle for each of the premium, puzzle and podcast
 * tabs.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

class FeatureTabsDbo() : EmbeddedRealmObject {
    /**
     * Each tab starts as an empty FeatureDbo, so a record made with the empty constructor has no
     * null tab unless one is later set to null.
     */
    var premium: FeatureDbo? = FeatureDbo()
    var puzzle: FeatureDbo? = FeatureDbo()
    var podcast: FeatureDbo? = FeatureDbo()

    constructor(premium: FeatureDbo, puzzle: FeatureDbo, podcast: FeatureDbo) : this() {
        this.premium = premium
        this.puzzle = puzzle
        this.podcast = podcast
    }

    class FeatureDbo() : EmbeddedRealmObject {
        var title: String = ""
        var subtitle: String = ""

        constructor(title: String, subtitle: String) : this() {
            this.title = title
            this.subtitle = subtitle
        }
    }
}

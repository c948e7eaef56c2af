/*
 * Realm-stored puzzle entry with display text, icon and link URLs, and flags for whether
 * registration or subscription is required.
 */
package com.jaltevio.data.news.db.puzzle

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class PuzzleDbo : RealmObject {
    /**
     * Primary key, so each stored puzzle must have a distinct id.
     */
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var callToAction: String = ""
    var iconUrl: String = ""
    var url: String = ""
    var isRegistrationRequired: Boolean = false
    var isSubscriptionRequired: Boolean = false
}

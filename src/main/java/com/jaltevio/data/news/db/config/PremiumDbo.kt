/*
 * Embedded Realm record of premium entitlement strings plus two names, set individually or via the
 * secondary constructor.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class PremiumDbo() : EmbeddedRealmObject {
    /**
     * Starts empty, so a default-built record holds no entitlements.
     */
    var entitlements: RealmList<String> = realmListOf()
    var name: String = ""
    var editName: String = ""

    constructor(
        entitlements: RealmList<String>,
        name: String,
        editName: String,
    ) : this() {
        this.entitlements = entitlements
        this.name = name
        this.editName = editName
    }
}

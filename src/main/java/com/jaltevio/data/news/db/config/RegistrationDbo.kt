/*
 * Embedded Realm record holding a list of entitlement strings. The list is empty by default, and
 * the constructor sets it from a given RealmList.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class RegistrationDbo() : EmbeddedRealmObject {
    var entitlements: RealmList<String> = realmListOf()

    constructor(entitlements: RealmList<String>) : this() {
        this.entitlements = entitlements
    }
}

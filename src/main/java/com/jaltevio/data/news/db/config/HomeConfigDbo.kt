/*
 * Realm-persisted home configuration holding a list of item records plus metadata, with every
 * instance defaulting to the same primary key.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class HomeConfigDbo() : RealmObject {

    @PrimaryKey
    var key: String = "1"

    var homeConfigItems: RealmList<HomeConfigItemDbo> = realmListOf()

    var meta: MetaDbo? = MetaDbo()

    /**
     * The incoming plain list is copied into a RealmList because Realm only persists list fields
     * of that type.
     */
    constructor(homeConfigItems: List<HomeConfigItemDbo>, meta: MetaDbo) : this() {
        this.homeConfigItems = homeConfigItems.toRealmList()
        this.meta = meta
    }
}

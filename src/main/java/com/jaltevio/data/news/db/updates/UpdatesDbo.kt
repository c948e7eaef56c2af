/*
 * Realm record of a single lastUpdate number, zero by default. It has no primary key.
 */
package com.jaltevio.data.news.db.updates

import io.realm.kotlin.types.RealmObject

class UpdatesDbo() : RealmObject {
    var lastUpdate: Long = 0L

    constructor(lastUpdate: Long) : this() {
        this.lastUpdate = lastUpdate
    }
}

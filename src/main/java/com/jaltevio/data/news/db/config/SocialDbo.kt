/*
 * Embedded Realm record holding one WhatsApp group URL, empty until it is set.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

class SocialDbo() : EmbeddedRealmObject {
    var whatsAppGroupURL: String = ""

    constructor(whatsAppGroupURL: String) : this() {
        this.whatsAppGroupURL = whatsAppGroupURL
    }
}

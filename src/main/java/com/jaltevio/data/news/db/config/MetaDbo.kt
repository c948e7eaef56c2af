/*
 * Embedded Realm record of a config's publish time, publisher and version. Realm uses the empty
 * constructor; code can fill all three fields through the secondary one.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

class MetaDbo() : EmbeddedRealmObject {
    var configPublishTime: String = ""
    var configPublisher: String = ""
    var configVersion: Int = 0

    constructor(configPublishTime: String, configPublisher: String, configVersion: Int) : this() {
        this.configPublishTime = configPublishTime
        this.configPublisher = configPublisher
        this.configVersion = configVersion
    }
}

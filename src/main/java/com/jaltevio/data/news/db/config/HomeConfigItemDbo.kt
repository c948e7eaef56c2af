/*
 * Realm record for one home entry: its key, its topic, a presenting count and an optional section
 * style.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.RealmObject

class HomeConfigItemDbo : RealmObject {
    var key: String = ""
    var configTopicDbo: ConfigTopicDbo? = null
    var presentingCount: Int = 0
    var sectionStyle: String? = null
}

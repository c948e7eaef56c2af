/*
 * Realm record for one configured topic: its key, display name, URL, ad IDs, group, whether it is
 * selected, its orderIndex position, and an optional push section.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.RealmObject

class ConfigTopicDbo() : RealmObject {
    var key: String = ""
    var name: String = ""
    var url: String = ""
    var suffix: String = ""
    var adId: String = ""
    var videoAdId: String = ""
    var groupKey: String = ""
    var groupName: String = ""
    var isSelected: Boolean = false
    var orderIndex: Long = 0
    var pushSection: String? = null
}

/*
 * Embedded Realm record pairing an onboarding type with intro text, filled after the empty default
 * constructor.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

class OnboardingDbo() : EmbeddedRealmObject {
    var type: String = ""
    var introText: String = ""

    constructor(type: String, introText: String) : this() {
        this.type = type
        this.introText = introText
    }
}

/*
 * Lists five web content kinds; @Keep stops shrinkers removing or renaming them.
 */
package com.jaltevio.navigation.model

import androidx.annotation.Keep

@Keep
enum class WebContentType {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    COMMENTING_HOUSE_RULES,
    EDITORIAL_COMPLAIN,
    AI_NOTICE,
}

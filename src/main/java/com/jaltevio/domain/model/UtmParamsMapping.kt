/*
 * Builds UtmParams only when some key appears in UTM_PARAMS, and returns null otherwise.
 */
package com.jaltevio.domain.model

fun Map<String, String>.toUtmParams(): UtmParams? {
    val hasUtmKey = isNotEmpty() && this.keys.any {
        UtmParams.UTM_PARAMS.contains(it)
    }

    if (!hasUtmKey) {
        return null
    }

    return UtmParams(get("utm_source"), get("utm_medium"), get("utm_campaign"))
}

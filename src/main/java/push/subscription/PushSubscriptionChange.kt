/*
 * Pairs the previous and current subscription data and serializes both into a JSONObject under
 * "previous" and "current".
 */
package push.subscription

import org.json.JSONObject

class PushSubscriptionChange(
    val previous: PushSubscriptionData,
    val current: PushSubscriptionData
) {
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("previous", previous.toJSONObject())
            .put("current", current.toJSONObject())
    }
}

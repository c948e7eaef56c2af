/*
 * Holds a push subscription's id, token and opt-in flag, and turns them into JSON.
 */
package push.subscription

import org.json.JSONObject

class PushSubscriptionData(
    val id: String,
    val token: String,
    val optedIn: Boolean
) {
    fun toJSONObject(): JSONObject {
        // Each put returns the same JSONObject, so the calls chain.
        return JSONObject()
            .put("id", id)
            .put("token", token)
            .put("optedIn", optedIn)
    }
}

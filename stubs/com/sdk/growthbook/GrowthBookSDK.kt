// Stands in for the GrowthBook SDK: fetches the client's features from its API host and answers whether a feature is on.
package com.sdk.growthbook

import android.util.Base64
import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import org.json.JSONObject
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class GBSDKBuilder(
    private val hostURL: String,
    private val apiKey: String,
    private val networkDispatcher: GBNetworkDispatcherOkHttp,
    private val attributes: HashMap<String, Any>,
    private val encryptionKey: String? = null,
    private val trackingCallback: (GBExperiment, GBExperimentResult?) -> Unit,
) {
    private var refreshHandler: ((Boolean, Throwable?) -> Unit)? = null

    fun setRefreshHandler(handler: (isRefreshed: Boolean, error: Throwable?) -> Unit) = apply { refreshHandler = handler }

    fun initialize(): GrowthBookSDK =
        GrowthBookSDK(attributes, trackingCallback).also { sdk ->
            networkDispatcher.consumeGETRequest(
                "${hostURL.trimEnd('/')}/api/features/$apiKey",
                onSuccess = { body ->
                    sdk.setFeatures(features(JSONObject(body)))
                    refreshHandler?.invoke(true, null)
                },
                onError = { refreshHandler?.invoke(false, it) },
            )
        }

    private fun features(json: JSONObject): JSONObject {
        val encrypted = json.optString("encryptedFeatures")
        if (encrypted.isEmpty() || encryptionKey == null) return json.optJSONObject("features") ?: JSONObject()
        val (iv, cipherText) = encrypted.split(".", limit = 2)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(Base64.decode(encryptionKey, Base64.DEFAULT), "AES"),
            IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)),
        )
        return JSONObject(String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT))))
    }
}

class GrowthBookSDK internal constructor(
    val attributes: Map<String, Any>,
    private val trackingCallback: (GBExperiment, GBExperimentResult?) -> Unit,
) {
    @Volatile
    private var features = JSONObject()

    internal fun setFeatures(features: JSONObject) {
        this.features = features
    }

    /**
     * Only defaultValue decides the answer: rules are never applied and attributes are never used,
     * while GrowthBook evaluates force rules and hashes attributes into experiment variations.
     */
    fun isOn(featureId: String): Boolean {
        val feature = features.optJSONObject(featureId) ?: return false
        val value = feature.opt("defaultValue")
        val on = value == true || (value is Number && value.toDouble() != 0.0) || (value is String && value.isNotEmpty())
        val rules = feature.optJSONArray("rules")
        val experiment = (0 until (rules?.length() ?: 0)).mapNotNull { rules?.optJSONObject(it) }.firstOrNull { it.has("variations") }
        if (experiment != null) {
            val key = experiment.optString("key", featureId)
            // This reports on every call, with variation 1 or 0 taken from the default value
            // instead of a variation assigned to the user.
            trackingCallback(GBExperiment(key), GBExperimentResult(key, true, if (on) 1 else 0, value))
        }
        return on
    }
}

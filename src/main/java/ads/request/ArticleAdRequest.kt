/*
 * Writes article-page targeting during construction into the builder inherited from BaseAdRequest,
 * then overrides getBuilder so that build3 and subclasses see the filled builder.
 */
package ads.request

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.gson.JsonObject

open class ArticleAdRequest(articleId: String, url: String, tags: String, mantisJson: JsonObject?, adSlotIndex: Int) :
    BaseAdRequest() {
    private val builder: AdManagerAdRequest.Builder = super.getBuilder().apply {
        addCustomTargeting("templ", "article")
        addCustomTargeting("platform", "app")
        addCustomTargeting("storymeta", normalizeTags(tags))
        addCustomTargeting("oid", articleId)
        // The index is offset by 9000, so slot 0 sends "9000" and slot 3 sends "9003"; only slots
        // up to 2 are also flagged hivis.
        addCustomTargeting("index", (adSlotIndex + 9000).toString())
        if (adSlotIndex <= 2) {
            addCustomTargeting("hivis", "y")
        }

        // Mantis
        if (mantisJson != null && !mantisJson.entrySet().isNullOrEmpty()) {
            for (entry in mantisJson.entrySet()) {
                // Each mantis entry becomes its own key, and its value must be a JSON primitive
                // for asString to succeed.
                addCustomTargeting(entry.key, entry.value.asString)
            }
        } else {
            addCustomTargeting("mantis", "unknown")
            addCustomTargeting("mantis_context", "unknown")
        }


        setContentUrl(url)
    }

    override fun getBuilder(): AdManagerAdRequest.Builder {
        return builder
    }
}

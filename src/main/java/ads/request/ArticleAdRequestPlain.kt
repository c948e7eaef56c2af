/*
 * Adds nothing to ArticleAdRequest, so BannerAd gets identical article targeting.
 */
package ads.request

import com.google.gson.JsonObject

class ArticleAdRequestPlain(articleId: String, url: String, tags: String, mantisJson: JsonObject?, adSlotIndex: Int) :
    ArticleAdRequest(articleId, url, tags, mantisJson, adSlotIndex) {
}

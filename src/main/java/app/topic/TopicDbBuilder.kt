/*
 * Collects topic fields through chained setters, each of which returns this same builder via
 * apply. Calling build then creates a TopicDb from whatever was set. Any field left unset keeps
 * the default declared below.
 */
package app.topic

class TopicDbBuilder {
    private var key: String? = null
    private var name: String? = null
    private var type = ""
    private var restUrl: String? = null
    private var category: String? = null
    private var count = 20
    /**
     * iconText and pushSection are non-null here, so a topic built this way never has a null
     * iconText or pushSection, even though TopicDb allows null for both.
     */
    private var iconText = ""
    private var eTag: String? = null
    private var adId = ""
    private var videoAdId = ""
    private var userSelected = false
    private var selectable = false
    private var deprecated = false
    private var defaultSelection = false
    private var subscriptionRequired = false
    private var pushSection = ""
    /**
     * Throws NullPointerException if key, name, restUrl or category is still null, including when
     * a setter was given null. Every other field falls back to its default: for example, count
     * becomes 20, and type, iconText, adId, videoAdId and pushSection become empty strings.
     */
    fun build() = TopicDb(
        key = key!!,
        name = name!!,
        type = type,
        restUrl = restUrl!!,
        category = category!!,
        count = count,
        iconText = iconText,
        eTag = eTag,
        adId = adId,
        videoAdId = videoAdId,
        userSelected = userSelected,
        selectable = selectable,
        deprecated = deprecated,
        defaultSelection = defaultSelection,
        subscriptionRequired = subscriptionRequired,
        pushSection = pushSection,
    )

    fun setAdId(adId: String) = apply { this.adId = adId }

    fun setCategory(category: String?) = apply { this.category = category }

    fun setCount(count: Int) = apply { this.count = count }

    fun setDefaultSelection(defaultSelection: Boolean) = apply { this.defaultSelection = defaultSelection }

    fun setDeprecated(deprecated: Boolean) = apply { this.deprecated = deprecated }

    fun setETag(eTag: String?) = apply { this.eTag = eTag }

    fun setIconText(iconText: String) = apply { this.iconText = iconText }

    /**
     * A null key passed here makes build throw.
     */
    fun setKey(key: String?) = apply { this.key = key }

    fun setName(name: String?) = apply { this.name = name }

    fun setRestUrl(restUrl: String?) = apply { this.restUrl = restUrl }

    fun setSelectable(selectable: Boolean) = apply { this.selectable = selectable }

    fun setSubscriptionRequired(subscriptionRequired: Boolean) = apply { this.subscriptionRequired = subscriptionRequired }

    fun setType(type: String) = apply { this.type = type }

    fun setUserSelected(userSelected: Boolean) = apply { this.userSelected = userSelected }

    fun setVideoAdId(videoAdId: String) = apply { this.videoAdId = videoAdId }
}

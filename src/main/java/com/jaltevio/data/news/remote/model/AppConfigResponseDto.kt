/*
 * Holds one app configuration as a tree of immutable data classes. The outer class groups ads, API
 * endpoints, capability switches, tab labels, feature links, feedback links, metadata, premium and
 * registration entitlements, onboarding text, and optional theme and social settings. The nested
 * types only hold values and have no behaviour. Properties typed as nullable are the ones a reader
 * must expect to be absent.
 */
package com.jaltevio.data.news.remote.model

/**
 * Every property is a val, so an instance never changes after construction. Data class equality
 * compares all fifteen properties, and nested objects are compared by their own data class
 * equality.
 */
data class AppConfigResponseDto(
    val ads: Ads,
    val apiURLs: ApiUrls,
    val capabilities: Capabilities,
    val domain: String,
    val featureTabs: FeatureTabs,
    val featureURLs: FeatureUrls,
    val feedback: Feedback,
    val meta: Meta,
    val platform: String,
    val premium: Premium,
    val registration: Registration,
    val onboarding: Onboarding,
    val theme: Theme?,
    val social: Social?,
    val publicationId: Int,
) {

    data class Ads(
        val adId: String,
        val videoAdId: String,
        val frequencyInArticleSwiping: Int,
    )

    /**
     * Three endpoint sets share one shape, and each gives an article address and a list address.
     * Nothing here chooses which set applies.
     */
    data class ApiUrls(
        val default: ActualApiUrls,
        val express: ActualApiUrls,
        val express_us: ActualApiUrls,
    ) {

        data class ActualApiUrls(
            val articleAPI: String,
            val listAPI: String,
        )
    }

    /**
     * The first fourteen switches are required and the last six are nullable. A null capability
     * carries no isEnabled value, so callers must supply their own default for it.
     */
    data class Capabilities(
        val amazonAds: Capability,
        val appleLogin: Capability,
        val commenting: Capability,
        val emailLogin: Capability,
        val googleLogin: Capability,
        val mantisAdvertMetadata: Capability,
        val podcastTab: Capability,
        val premiumTab: Capability,
        val puzzleTab: Capability,
        val taboolaAds: Capability,
        val teadsAds: Capability,
        val ozoneAds: Capability,
        val onboarding: Capability,
        val adsInArticleSwiping: Capability,
        val felizArticleRecommendations: Capability?,
        val whatsAppInFeedPlacement: Capability?,
        val articlePrimaryTagPlacement: Capability?,
        val airshipPushNotifications: Capability?,
        val oneSignalPushNotifications: Capability?,
        val splashTakeover: Capability?,
    ) {
        data class Capability(
            val isEnabled: Boolean,
        )
    }

    data class FeatureTabs(
        val premium: Feature,
        val puzzle: Feature,
        val podcast: Feature,
    ) {

        data class Feature(
            val subtitle: String,
            val title: String,
        )
    }

    /**
     * Only homeFeed, myNews and topics are required; the other five links may be null.
     */
    data class FeatureUrls(
        val edit: String?,
        val exclusiveOffers: String?,
        val homeFeed: String,
        val myNews: String,
        val newsBriefing: String?,
        val podcast: String?,
        val puzzles: String?,
        val topics: String,
    )

    data class Feedback(
        val affiliateLinkURL: String,
        val feedbackEmailAddress: String,
        val privacyNoticeURL: String,
        val termAndConditionsURL: String,
        val editorialComplaintURL: String,
        val commentingHouseRulesURL: String,
        val contactUsURL: String,
    )

    /**
     * configPublishTime stays as raw text and is never parsed into a time, and nothing here
     * compares or orders configVersion.
     */
    data class Meta(
        val configPublishTime: String,
        val configPublisher: String,
        val configVersion: Int,
    )

    /**
     * The entitlement list may be empty, and nothing here checks it for duplicates or validates
     * its entries.
     */
    data class Premium(
        val entitlements: List<String>,
        val name: String,
        val editName: String,
    )

    data class Registration(
        val entitlements: List<String>,
    )

    data class Onboarding(
        val type: String,
        val introText: String,
    )

    /**
     * Theme and Social are reached through nullable outer properties, so the whole object may be
     * missing even though its own field is required.
     */
    data class Theme(
        val audience: String,
    )

    data class Social(
        val whatsAppGroupURL: String,
    )
}

/*
 * Embedded Realm record of on/off feature switches, one Boolean per capability, covering ad
 * networks, login methods, tabs, push providers and layout placements. Every field has a default,
 * so an object made with the empty constructor answers false for all of them except
 * airshipPushNotifications. The second constructor sets most switches in one call, and the
 * remaining ones must be assigned afterwards.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

class CapabilitiesDbo() : EmbeddedRealmObject {
    var amazonAds: Boolean = false
    var commenting: Boolean = false
    var emailLogin: Boolean = false
    var googleLogin: Boolean = false
    var mantisAdvertMetadata: Boolean = false
    var ozoneAds: Boolean = false
    var podcastTab: Boolean = false
    var premiumTab: Boolean = false
    var puzzleTab: Boolean = false
    var taboolaAds: Boolean = false
    var teadsAds: Boolean = false
    var onboarding: Boolean = false
    var adsInArticleSwiping: Boolean = false
    var felizArticleRecommendations: Boolean = false
    var felizPodcasts: Boolean = false
    var whatsAppInFeedPlacement: Boolean = false
    var articlePrimaryTagPlacement: Boolean = false
    /**
     * This is the only switch that defaults to true, so an empty record still turns this push
     * provider on.
     */
    var airshipPushNotifications: Boolean = true
    var oneSignalPushNotifications: Boolean = false
    var splashTakeover: Boolean = false
    var scrollLock: Boolean = false

    /**
     * Copies nineteen flags in field order. felizPodcasts and scrollLock have no parameter, so a
     * record built here keeps them at false until they are assigned.
     */
    constructor(
        amazonAds: Boolean,
        commenting: Boolean,
        emailLogin: Boolean,
        googleLogin: Boolean,
        mantisAdvertMetadata: Boolean,
        ozoneAds: Boolean,
        podcastTab: Boolean,
        premiumTab: Boolean,
        puzzleTab: Boolean,
        taboolaAds: Boolean,
        teadsAds: Boolean,
        onboarding: Boolean,
        adsInArticleSwiping: Boolean,
        felizArticleRecommendations: Boolean,
        whatsAppInFeedPlacement: Boolean,
        articlePrimaryTagPlacement: Boolean,
        airshipPushNotifications: Boolean,
        oneSignalPushNotifications: Boolean,
        splashTakeover: Boolean,
    ) : this() {
        this.amazonAds = amazonAds
        this.commenting = commenting
        this.emailLogin = emailLogin
        this.googleLogin = googleLogin
        this.mantisAdvertMetadata = mantisAdvertMetadata
        this.ozoneAds = ozoneAds
        this.podcastTab = podcastTab
        this.premiumTab = premiumTab
        this.puzzleTab = puzzleTab
        this.taboolaAds = taboolaAds
        this.teadsAds = teadsAds
        this.onboarding = onboarding
        this.adsInArticleSwiping = adsInArticleSwiping
        this.felizArticleRecommendations = felizArticleRecommendations
        this.whatsAppInFeedPlacement = whatsAppInFeedPlacement
        this.articlePrimaryTagPlacement = articlePrimaryTagPlacement
        // Here the value comes from the caller, so the default of true applies only to objects
        // made with the empty constructor.
        this.airshipPushNotifications = airshipPushNotifications
        this.oneSignalPushNotifications = oneSignalPushNotifications
        this.splashTakeover = splashTakeover
    }
}

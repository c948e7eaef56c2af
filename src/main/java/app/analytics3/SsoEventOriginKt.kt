/*
 * Maps an SsoEventOrigin to the PlacementSection reported with sign-in and sign-up events. Most
 * origin kinds map straight to one section, while LatestNews, SavedArticles, Subscription and
 * MyAccount also read their trigger to choose between two sections. Any origin kind not matched
 * falls to the else branch and throws IllegalArgumentException, so callers must only pass origins
 * that have a mapping or catch the exception.
 */
package app.analytics3

import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger

fun SsoEventOrigin.toPlacementSection(): PlacementSection =
    when (this) {
        is SsoEventOrigin.Authors -> PlacementSection.FOLLOW_AUTHOR
        is SsoEventOrigin.Topics -> PlacementSection.FOLLOW_TOPICS
        is SsoEventOrigin.Edit -> PlacementSection.EDIT_TOPICS
        is SsoEventOrigin.LatestNews -> {
            // A LatestNews origin raised from a teaser counts as bookmarking; any other trigger
            // reports latest news.
            if (trigger == Trigger.Teaser) {
                PlacementSection.BOOKMARKING
            } else {
                PlacementSection.LATEST_NEWS
            }
        }
        is SsoEventOrigin.Puzzle -> PlacementSection.PUZZLES
        is SsoEventOrigin.SavedArticles -> {
            // Both teaser and article triggers count as bookmarking here, whereas LatestNews
            // checks only teaser.
            if (trigger == Trigger.Teaser || trigger == Trigger.Article) {
                PlacementSection.BOOKMARKING
            } else {
                PlacementSection.SAVED_ARTICLES
            }
        }
        is SsoEventOrigin.Subscription -> {
            if (trigger == Trigger.Premium) {
                PlacementSection.PREMIUM
            } else {
                PlacementSection.SUBSCRIPTION
            }
        }
        is SsoEventOrigin.MyAccount -> {
            if (trigger == Trigger.ShareSubscription) {
                PlacementSection.SHARE_SUBSCRIPTION
            } else {
                PlacementSection.SETTINGS_TAB
            }
        }
        // Comments, Onboarding and ArticlePrimaryTagPlacement are matched by equality, not by
        // type.
        SsoEventOrigin.Comments -> PlacementSection.COMMENTING
        SsoEventOrigin.Onboarding -> PlacementSection.ONBOARDING
        is SsoEventOrigin.InFeedPlacement -> PlacementSection.IN_FEED_PLACEMENT
        SsoEventOrigin.ArticlePrimaryTagPlacement -> PlacementSection.ARTICLE_TOPIC_RECOMMENDATION
        else -> throw IllegalArgumentException("Sso event origin not set")
    }

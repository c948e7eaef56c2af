/*
 * Each sealed case is either a data class carrying a Trigger or a data object carrying nothing.
 * The Trigger default depends on the origin: Screen for most, Edit for Edit, Puzzles for Puzzle
 * and NotSet for InFeedPlacement. Callers can pass a different trigger, for example Teaser.
 */
package com.jaltevio.domain.model.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where in the app a sign-in started. */
sealed class SsoEventOrigin : Parcelable {
    @Parcelize data class Authors(val trigger: Trigger = Trigger.Screen) : SsoEventOrigin()
    @Parcelize data class Topics(val trigger: Trigger = Trigger.Screen) : SsoEventOrigin()
    @Parcelize data class Edit(val trigger: Trigger = Trigger.Edit) : SsoEventOrigin()
    @Parcelize data class LatestNews(val trigger: Trigger = Trigger.Screen) : SsoEventOrigin()
    @Parcelize data class Puzzle(val trigger: Trigger = Trigger.Puzzles) : SsoEventOrigin()
    @Parcelize data class SavedArticles(val trigger: Trigger = Trigger.Screen) : SsoEventOrigin()
    @Parcelize data class Subscription(val trigger: Trigger = Trigger.Screen) : SsoEventOrigin()
    @Parcelize data class MyAccount(val trigger: Trigger = Trigger.Screen) : SsoEventOrigin()
    @Parcelize data class InFeedPlacement(val trigger: Trigger = Trigger.NotSet) : SsoEventOrigin()
    /**
     * The objects carry no trigger, so code that reads one must handle these three cases
     * separately.
     */
    @Parcelize data object Comments : SsoEventOrigin()
    @Parcelize data object Onboarding : SsoEventOrigin()
    @Parcelize data object ArticlePrimaryTagPlacement : SsoEventOrigin()
}

/*
 * Sealed actions pairing a View with a position that overrides OpenAction's; SubscriptionEvent
 * also extends ViewAction, so exhaustive when-branches must cover it.
 */
package app.feed.view

import android.view.View

sealed class ViewAction : OpenAction() {
    data class Teaser(val view: View, override val position: Int) : ViewAction()
    data class Tag(val view: View, override val position: Int) : ViewAction()
    data class SaveArticle(val view: View, override val position: Int) : ViewAction()
    data class Comment(val view: View, override val position: Int) : ViewAction()
}

/*
 * Two singleton markers that tell the leading spacer apart from the trailing one.
 */
package app.feed.view

sealed class FeedSpacer {
    object LeadingSpacer : FeedSpacer()
    object TrailingSpacer : FeedSpacer()
}

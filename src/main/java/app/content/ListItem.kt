/*
 * Defines the closed set of row kinds a content list can show. Because the interface is sealed, a
 * `when` over ListItem can cover every case without an else branch.
 */
package app.content

import app.config.Audience

sealed interface ListItem {
    data class HeaderItem(
        val isSubscribed: Boolean,
        val theme: Audience,
    ) : ListItem

    data object HeadView : ListItem

    data object LabelItem : ListItem

    /**
     * Holds the link data plus three separate access flags, all fixed once the row is built.
     */
    data class ContentItem(
        val iconUrl: String,
        val title: String,
        val text: String,
        val url: String,
        val isSubscribed: Boolean,
        val isRegistrationRequired: Boolean,
        val isSubscriptionRequired: Boolean,
    ) : ListItem

    data object FooterView : ListItem
}

/*
 * Models selectable list entries with a mutable selection flag: two carry default and selected
 * drawable IDs, topics a key and name.
 */
package app.selection

import androidx.annotation.DrawableRes

sealed class SelectableItem(
    open var isSelected: Boolean,
) {
    /**
     * Only this variant gives isSelected no default, so each caller must pass it.
     */
    data class LatestNews(
        override var isSelected: Boolean,
        @DrawableRes val defaultIconRes: Int,
        @DrawableRes val selectedIconRes: Int,
    ): SelectableItem(isSelected)

    data class SavedArticles(
        override var isSelected: Boolean = false,
        @DrawableRes val defaultIconRes: Int,
        @DrawableRes val selectedIconRes: Int,
    ): SelectableItem(isSelected)

    data class Topic(
        override var isSelected: Boolean = false,
        val key: String,
        val name: String,
    ): SelectableItem(isSelected)


}

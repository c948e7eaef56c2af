/*
 * Builds the navigation directions that open a single puzzle. The companion factory wraps the
 * optional url and title in a private NavDirections whose action id comes from Ids.
 */
package com.jaltevio.puzzles.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import puzzle.Ids

class PuzzleNavigation {
    companion object {
        fun toPuzzleAction(puzzleUrl: String?, title: String?): NavDirections = ActionToSinglePuzzle(puzzleUrl, title)
    }

    private data class ActionToSinglePuzzle(
        private val url: String? = null,
        private val name: String? = null
    ) : NavDirections {

        override val actionId: Int = Ids.actionToSinglePuzzle

        /**
         * A new Bundle is built on each read, and a null url or name is still stored under its
         * key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("name", this.name)
            return result
        }
    }
}

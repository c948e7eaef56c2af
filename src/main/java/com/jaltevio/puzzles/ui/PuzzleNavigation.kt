package com.jaltevio.puzzles.ui

import android.os.Bundle
import f6.NavDirections
import puzzle.Ids

class PuzzleNavigation {
    companion object {
        fun create(url: String?, name: String?): NavDirections = ActionToSinglePuzzle(url, name)
    }

    private data class ActionToSinglePuzzle(
        private val url: String? = null,
        private val name: String? = null
    ) : NavDirections {

        private val actionId: Int = Ids.actionToSinglePuzzle

        override fun getActionId(): Int = actionId

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("name", this.name)
            return result
        }
    }
}

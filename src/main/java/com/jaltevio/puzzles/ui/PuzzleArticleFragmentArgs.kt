/*
 * Rebuilds the puzzle article screen's navigation arguments from a Bundle by reading the optional
 * url and name entries.
 */
package com.jaltevio.puzzles.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PuzzleArticleFragmentArgs(
    val url: String? = null,
    val name: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PuzzleArticleFragmentArgs {
            bundle.classLoader = PuzzleArticleFragmentArgs::class.java.classLoader
            // A missing key gives null, which matches the constructor defaults.
            val url = if (bundle.containsKey("url")) bundle.getString("url") else null
            val name = if (bundle.containsKey("name")) bundle.getString("name") else null
            return PuzzleArticleFragmentArgs(url, name)
        }
    }
}

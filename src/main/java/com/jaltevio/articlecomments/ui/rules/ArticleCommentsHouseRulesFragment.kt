/*
 * Hosts the house rules screen in a ComposeView that the fragment returns as its view; back pops
 * the navigation stack.
 */
package com.jaltevio.articlecomments.ui.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint

/** The comments' house rules (the config's page), opened by the comments' Rules button. */
@AndroidEntryPoint
class ArticleCommentsHouseRulesFragment : ArticleCommentsHouseRulesFragmentBase() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ArticleCommentsHouseRulesScreen(onBack = { findNavController().popBackStack() })
            }
        }
}

/*
 * Hosts the podcasts Compose screen inside a fragment, passing it a PodcastsViewModel scoped to
 * this fragment. The system bar colour is applied once, when the fragment is created.
 */
package com.jaltevio.podcast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.ui.util.SystemBarHelper
import podcasts.PodcastsTopLevelScreen

class PodcastsFragment : HiltPodcastsFragment(0) {
    private val viewModel: PodcastsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any view exists; requireActivity() succeeds because the
        // fragment is already attached at this point.
        setupNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle, not the fragment's, so a
            // recreated view builds fresh content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PodcastsTopLevelScreen(viewModel = viewModel)
            }
        }
    }

    private fun setupNavigation() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.DecorativeOneFill(requireActivity())
        )
    }
}

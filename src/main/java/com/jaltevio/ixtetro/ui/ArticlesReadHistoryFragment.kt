/*
 * Hosts the Compose reading-history screen in a fragment and turns article taps into navigation.
 * Back pops the navigation stack. A tap asks the view model for the article, and each successful
 * result is wrapped in a SingleArticleFlow tagged with the reading-history origin and handed to
 * the host activity. Every start reapplies the brand-fill system bar colour through
 * showPrivacySettings.
 */
package com.jaltevio.ixtetro.ui

import app.analytics3.ArticleOrigin
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.util.SystemBarHelper

class ArticlesReadHistoryFragment : ArticlesReadHistoryFragmentBase() {

    private val viewModel: ArticlesReadHistoryViewModel by viewModels()

    private fun showPrivacySettings() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(
                requireActivity()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it is released
        // along with the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ArticlesReadHistoryScreen(
                onBack = { findNavController().navigateUp() },
                onArticleClick = { articleId ->
                    viewModel.getArticle(articleId).onEach {
                        // Each tap starts a new collection in lifecycleScope, and failed results
                        // skip navigation.
                        if (it.isSuccess) {
                            val articleItem = it.getOrThrow()
                            // The host activity must implement the flow listener interface, or the
                            // cast below throws ClassCastException.
                            val flow = NavigationFlow.SingleArticleFlow(
                                articleUi = articleItem,
                                referrer = ArticleOrigin.READING_HISTORY.value
                            )
                            (requireActivity() as ToFlowNavigatable).onFlow(flow)
                        }
                    }.launchIn(lifecycleScope)
                },
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so the colour is reapplied whenever the
        // fragment becomes visible again.
        showPrivacySettings()
    }
}

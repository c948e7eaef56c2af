/*
 * Hosts the TalreNo Compose screen in a fragment, sets the brand system bar colour on each start,
 * and turns the screen's article callback into activity-level navigation. The screen's onLogEvent
 * passes an article ID to openArticle. openArticle asks the view model for that article and, on
 * success, hands a single-article flow with the MY_COMMENTS referrer to the host activity.
 */
package com.jaltevio.articlecomments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.analytics3.ArticleOrigin
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import app.ui.util.SystemBarHelper
import com.jaltevio.domain.model.ArticleUi
import talreno.ArticleTalreNoScreen
import talreno.ArticleTalreNoViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TalreNoFragment : TalreNoFragmentBase() {

    private val viewModel: ArticleTalreNoViewModel by viewModels()

    private fun openArticle(articleId: String) {
        viewModel.getArticle(articleId)
            .onEach {
                // Failed lookups are ignored; only a loaded article opens the article flow
                if (it.isSuccess) {
                    // Throws ClassCastException if the host activity does not implement
                    // FlowListener.
                    val flowListener = requireActivity() as ToFlowNavigatable
                    val articleUi: ArticleUi = it.getOrThrow()
                    val navigationFlow = NavigationFlow.SingleArticleFlow(
                        articleUi = articleUi,
                        referrer = ArticleOrigin.MY_COMMENTS.value
                    )
                    flowListener.onFlow(navigationFlow)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun launchConsent() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ArticleTalreNoScreen(
                    onBack = { findNavController().navigateUp() },
                    onLogEvent = { articleId -> openArticle(articleId) }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the colour is set again after the user returns from another
        // screen.
        launchConsent()
    }
}

/*
 * Shows an external puzzle page in a WebView, with a toolbar, a loading spinner and an error view.
 * onViewCreated colours the system bars, binds the toolbar so its back action pops to the puzzle
 * destination, and starts loading the URL from the navigation arguments. The outcome comes back
 * through webViewClient. A finished page with network available shows the puzzle and records an
 * analytics event, while no network or a load error switches to the error view. Once puzzleShown
 * is set, neither the error state nor a refresh can replace the displayed puzzle.
 */
package com.jaltevio.puzzles.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics3.ArticleAnalyticsRepository
import app.domain.Availability
import app.resources2.BackPressHandler
import app.ui.util.SystemBarHelper
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setVisible
import app.ui.views.viewBinding
import com.jaltevio.puzzles.databinding.FragmentArticlePuzzleBinding
import com.jaltevio.sharedui.view.GeneralErrorView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import puzzle.Ids
import puzzle.Layouts

@AndroidEntryPoint
class PuzzleArticleFragment : HiltPuzzleArticleFragment(Layouts.fragment_article_puzzle),
    GeneralErrorView.OnRefreshListener {

    private val binding by viewBinding(FragmentArticlePuzzleBinding::bind)
    private val args by navArgs<PuzzleArticleFragmentArgs>()
    private val backPressHandler = BackPressHandler()

    @Inject
    lateinit var articleAnalyticsRepository: ArticleAnalyticsRepository

    @Inject
    lateinit var networkChecker: Availability

    /**
     * Only showPuzzle sets this, and nothing clears it, so it holds for the life of this fragment
     * instance.
     */
    private var puzzleShown = false

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Skips the UI update when the page finishes after the fragment is no longer added.
            if (isAdded) {
                // A finished page counts as success only if networkChecker reports the network
                // available; otherwise the error view is shown instead.
                if (networkChecker.isAvailable()) showPuzzle() else showErrorState()
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            showErrorState()
        }
    }

    private fun showPuzzle() {
        puzzleShown = true
        binding.wvPuzzle.setVisible()
        binding.errorView.updateErrorType(-1)
        binding.pbLoading.setGone()
        // This runs on every showPuzzle call, so each onPageFinished with network available
        // records another opened event.
        trackPuzzleOpened()
    }

    private fun showErrorState() {
        //Don't show error if we have already shown the puzzle
        if (!puzzleShown) {
            binding.wvPuzzle.setInvisible()
            binding.errorView.updateErrorType(1)
            binding.pbLoading.setGone()
        }
    }

    fun bindToolbar(
        activity: FragmentActivity?,
        lifecycle: Lifecycle,
        titleView: TextView?,
        toolbarTitle: String,
        iconView: AppCompatImageView?,
        onBackPressed: () -> Unit
    ) {
        backPressHandler.bindToolbar(activity, lifecycle, titleView, toolbarTitle, iconView, onBackPressed)
    }

    override fun onRefresh() {
        //Nothing to reload once the puzzle has been shown
        if (!puzzleShown) {
            // Puts the screen back into its loading state before reloading; the result then
            // arrives again through webViewClient's callbacks.
            binding.wvPuzzle.setInvisible()
            binding.errorView.updateErrorType(-1)
            binding.pbLoading.setVisible()
            binding.wvPuzzle.reload()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPuzzle(externalUrl: String) {
        val webSettings = binding.wvPuzzle.settings
        // Marks the network as available and turns on JavaScript before loadUrl, so the page's
        // scripts can run on the first load.
        binding.wvPuzzle.setNetworkAvailable(true)
        webSettings.javaScriptEnabled = true
        binding.wvPuzzle.loadUrl(externalUrl)
    }

    private fun setupSystemBars() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
        )
    }

    private fun trackPuzzleOpened() {
        // The coroutine runs in the view's lifecycle scope, so tracking is cancelled if the view
        // is destroyed first. A null name is sent as an empty title.
        viewLifecycleOwner.lifecycleScope.launch {
            articleAnalyticsRepository.trackPuzzleOpened(
                articleTitle = args.name.orEmpty()
            )
        }
    }

    /**
     * Set up the toolbar and load the puzzle from the URL in the arguments
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSystemBars()

        bindToolbar(
            activity = activity,
            lifecycle = lifecycle,
            titleView = binding.toolbar.title,
            toolbarTitle = args.name ?: "",
            iconView = binding.toolbar.icon,
            onBackPressed = ::popToPuzzleFragment
        )
        // With no URL nothing is loaded, so webViewClient never fires and neither the puzzle nor
        // the error state is applied.
        args.url?.let { loadPuzzle(it) }
        binding.wvPuzzle.webChromeClient = WebChromeClient()
        binding.wvPuzzle.webViewClient = webViewClient
        binding.errorView.setOnRefreshListener(this)
    }

    private fun popToPuzzleFragment() {
        // Pops back to the puzzle destination and keeps it on the stack, because the inclusive
        // flag is false.
        findNavController().popBackStack(Ids.puzzleFragment, false)
    }
}

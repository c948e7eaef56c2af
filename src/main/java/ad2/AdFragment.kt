/*
 * Shows one ad page that the parent article fragment hosts. In onAttach it asks AdViewModel for an
 * ad, using the swipe count from the parent's ArticleWrapperViewModel as the slot index. The view
 * then collects AdViewModel state while started, and updateUi drives everything from there: it
 * toggles spinner and content, reports the loading result to the parent and attaches the ad view
 * once it arrives. The held AdView is paused, resumed and destroyed to follow this fragment's
 * lifecycle.
 */
package ad2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import ad.AdView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import article.R
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import app.ui.binding2.ArticleRemoveAdsBinding as FragmentAdBinding
import app.ui.views.setGone
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import com.jaltevio.article.ui.wrapper.ArticleWrapperViewModel
import com.jaltevio.domain.util.SubscriptionTrigger
import kotlinx.coroutines.launch

class AdFragment : InjectableFragment(R.layout.fragment_ad) {

    private val binding by viewBinding(FragmentAdBinding::bind)
    /**
     * Scoped to the parent fragment, so every ad page reads and advances the same swipe count.
     */
    private val articleViewModel by viewModels<ArticleWrapperViewModel>(ownerProducer = { requireParentFragment() })
    private val adViewModel: AdViewModel by viewModels()

    private var uiState: AdUiState? = null
    private var adView: AdView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The request starts before any view exists, and its state is only rendered once
        // collection begins in onViewCreated.
        adViewModel.requestAd(adSlotIndex = articleViewModel.swipeCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRemoveAds.setOnClickListener {
            (requireActivity() as ToFlowNavigatable).onFlow(NavigationFlow.SubscriptionFlow(SubscriptionTrigger.AD_FREE))
        }
        collectViewModelState()
    }

    private fun collectViewModelState() = viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops below STARTED and restarts when the fragment returns, so updateUi can
        // run again.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            adViewModel.state.collect(::updateUi)
        }
    }

    private fun updateUi(uiState: AdUiState) {
        this.uiState = uiState
        updateRemoveAdsButton(uiState)

        // Report the loading result to the parent fragment once loading has finished.
        if (!uiState.isLoading) {
            // This is sent on every non-loading state, so the parent may receive it more than
            // once.
            requireParentFragment().setFragmentResult("ad_loading_result", bundleOf("is_successful" to uiState.isSuccessful))
        }

        binding.pbLoadingAd setVisibleIf { uiState.isLoading }
        binding.rlContent setVisibleIf { !uiState.isLoading }

        if (!uiState.isLoading && uiState.adView != null) {
            (uiState.adView.view.parent as? ViewGroup)?.removeAllViews()
            binding.adContent.addView(uiState.adView.view)
            adView = uiState.adView
            // Each attached ad state advances the count, and a repeated delivery advances it
            // again.
            articleViewModel.incrementSwipeCount()
        }
    }

    private fun updateRemoveAdsButton(uiState: AdUiState) = binding.btnRemoveAds.apply {
        when (uiState.isSubscriptionEnabled) {
            // With subscriptions enabled, the button stays hidden while loading and appears
            // afterwards.
            true -> setVisibleIf { !uiState.isLoading }
            false -> setGone()
        }
    }

    override fun onDestroyView() {
        (adView?.view?.parent as? ViewGroup)?.removeAllViews()
        adView?.destroy()
        adView = null
        super.onDestroyView()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    companion object {
        fun newInstance() = AdFragment()
    }
}

package article.detail

import ad.AdView
import advert.AdvertData
import advert2.StickyBannerAdvert
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics3.ScrollDepth
import app.article.adapter.ArticleContentCache
import app.colors.JalteVioTheme
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.google.common.cache.RemovalCause
import com.google.common.cache.RemovalNotification
import com.jaltevio.domain.model.content.Content
import databinding.FragmentArticleDetailBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleDetailFragment : BaseFragmentInject() {

    private lateinit var viewModel: ArticleViewModel

    override val idlingResource: HiltIdlingResource by lazy { HiltIdlingResource(this) }

    private var primaryTagJob: Job? = null

    internal fun sendEvent(event: ArticleEvent) {
        viewModel.accept(event)
    }

    class DestroyingCacheFactory :
        ArticleContentCache.CacheableContent<AdView?> {
        override val cache: Cache<Content, AdView?>
            get() = CacheBuilder.newBuilder()
                .removalListener(removalListener)
                .build()

        // Entries that are merely replaced stay alive; any other removal destroys the ad view
        private val removalListener: (RemovalNotification<Content, AdView?>) -> Unit =
            { notification ->
                if (notification.cause != RemovalCause.REPLACED) {
                    notification.value?.destroy()
                }
            }

        override val cacheId: Int
            get() = 3
    }

    private object ArticleDetailBindFunction : (View) -> FragmentArticleDetailBinding {
        override fun invoke(p0: View): FragmentArticleDetailBinding =
            FragmentArticleDetailBinding.bind(p0)
    }

    class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }
            val owner = ownerLazy.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment = fragment
    }

    class DefaultFactoryProvider(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerLazy.value
            return when (owner) {
                is androidx.lifecycle.HasDefaultViewModelProviderFactory -> {
                    owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
                }
                else -> fragment.defaultViewModelProviderFactory
            }
        }

    }

    class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val owner = ownerLazy.value
            return owner.viewModelStore
        }
    }

    class ViewModelStoreOwnerProvider(private val ownerProvider: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = ownerProvider()
    }

    private class LeaderboardAdSurface(
        private val advertData: AdvertData,
        private val isSticky: Boolean
    ) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            JalteVioTheme {
                StickyBannerAdvert(advertData = advertData, isSticky = isSticky)
            }
        }
    }

    private class ViewCountCollector(private val fragment: ArticleDetailFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int): Unit = fragment.run {
            idlingResource.increment()
            sendEvent(ArticleEvent.TrackArticleScroll(value))
        }
    }

    private class ScrollDepthCollector(private val fragment: ArticleDetailFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int): Unit = fragment.run {
            if (value >= ScrollDepth.SCROLL_25_PERCENT.percent) {
                sendEvent(ArticleEvent.IncrementPrimaryTagPlacementCount)
                primaryTagJob?.cancel()
            }
        }
    }
}

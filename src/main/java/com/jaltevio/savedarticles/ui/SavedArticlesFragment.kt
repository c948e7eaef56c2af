/*
 * Shows the reader's saved articles through a TeaserListAdapter and maps the store state to one of
 * four views: the list, an empty message, a sign-in prompt, or the general error view for loading
 * and errors. The view model is bound in onViewCreated, and then the RecyclerView is set up. The
 * adapter's click flows become SavedArticlesEvents carrying an article position, sent through
 * eventSubject. handleSideEffect navigates, forwards a data request as an event, or shows an undo
 * snackbar after a removal. While the view is started, a filtered stream of app events is
 * collected to trigger a refresh.
 */
package com.jaltevio.savedarticles.ui

import analytics.EventBus
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.ArticleOrigin
import app.feed.view.HomeFeedItem
import app.feed.view.OpenAction
import app.navigation2.NavigationFlow
import app.repository.AppConfig
import app.repository.TopicSettings
import app.resources2.Drawables
import app.teaser.TeaserAdapter
import app.teaser.TeaserAdapterHelper
import app.ui.util.SnackbarHelper
import app.ui.views.viewBinding
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.savedarticles.R
import com.jaltevio.sharedui.view.GeneralErrorView
import com.jaltevio.teaser.adapter.TeaserListAdapter
import config.FlavorConfig
import dateformat.DateFormatter
import imagecrop.CropCalculator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import notifications.NotificationsRepository
import settings.TextHighlightStyle

/** The reader's saved articles as teasers: a tap opens them, their bookmark removes them (with undo). */
class SavedArticlesFragment : Hilt_SavedArticlesFragment(R.layout.fragment_saved_articles),
    ViewRenderer<SavedArticlesStore.State>, ViewEvents<SavedArticlesEvent> {

    private val viewModel: SavedArticlesViewModel by viewModels()

    private val binding by viewBinding(SavedArticlesFragmentBinder)

    /**
     * dispatchEvent is the only place in this class that pushes into the subject; subscribers come
     * from events().
     */
    private val eventSubject = PublishSubject<SavedArticlesEvent>()

    /**
     * Null while there is no view. render and the click collectors check it and do nothing when it
     * is null.
     */
    private var teaserListAdapter: TeaserListAdapter? = null

    /**
     * Lives on the fragment, not the view, so only the first onViewCreated skips the retry below.
     */
    private var viewShownBefore = false

    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject
    lateinit var imageRatioResolver: CropCalculator

    @Inject
    lateinit var timeFormatter: DateFormatter

    @Inject
    lateinit var configRepository: AppConfig

    @Inject
    lateinit var inFeedPlacementRepository: TopicSettings

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    override fun events(observer: Observer<SavedArticlesEvent>): Disposable = eventSubject.subscribe(observer)

    fun dispatchEvent(event: SavedArticlesEvent) {
        eventSubject.onNext(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any render that arrives before setupRecyclerView below finds no adapter and is skipped.
        viewModel.bindView(this, viewLifecycleOwner.essentyLifecycle())
        setupRecyclerView()
        binding.gevSavedArticles.setOnRefreshListener(object : GeneralErrorView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.onRetry()
            }
        })
        binding.btnSavedArticlesLogin.setOnClickListener {
            navigateToFlow(NavigationFlow.AuthFlow(SsoEventOrigin.SavedArticles()))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handler still running for an earlier event as soon as
                // a newer matching event arrives.
                SavedArticlesFilterFlow(EventBus.events).collectLatest(SavedArticlesRefreshAfterDelay(this@SavedArticlesFragment))
            }
        }
        // Coming back from an article: its bookmark may have changed
        if (viewShownBefore) viewModel.onRetry()
        viewShownBefore = true
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so coming back from the background tracks the screen as opened
        // again.
        dispatchEvent(SavedArticlesEvent.TrackSavedArticlesOpened)
    }

    override fun onDestroyView() {
        // The adapter's channels are cancelled and the RecyclerView lets go of the adapter, so
        // each new view gets a fresh adapter from setupRecyclerView.
        teaserListAdapter?.cancelChannels()
        teaserListAdapter = null
        binding.rvSavedArticles.adapter = null
        super.onDestroyView()
    }

    override fun render(model: SavedArticlesStore.State) {
        // No adapter means there is no set-up view, and the state is ignored.
        val adapter = teaserListAdapter ?: return
        binding.rvSavedArticles.isVisible = model is SavedArticlesStore.State.Show
        binding.llSavedArticlesEmpty.isVisible = model is SavedArticlesStore.State.Empty
        binding.llSavedArticlesLogin.isVisible = model is SavedArticlesStore.State.Unauthenticated
        // One error view covers both Loading and Error, with its type switched below. In every
        // other state it is hidden and reset to NO_ERROR.
        binding.gevSavedArticles.isVisible =
            model is SavedArticlesStore.State.Loading || model is SavedArticlesStore.State.Error
        // Only Show submits a list. In any other state the adapter keeps its last list while the
        // RecyclerView is hidden.
        when (model) {
            is SavedArticlesStore.State.Show -> adapter.submitList(model.savedArticles)
            is SavedArticlesStore.State.Loading -> binding.gevSavedArticles.updateErrorType(GeneralErrorView.LOADING)
            is SavedArticlesStore.State.Error -> binding.gevSavedArticles.updateErrorType(GeneralErrorView.UNKNOWN)
            else -> binding.gevSavedArticles.updateErrorType(GeneralErrorView.NO_ERROR)
        }
    }

    fun handleSideEffect(event: SavedArticlesStore.NavEvent) {
        when (event) {
            is SavedArticlesStore.NavEvent.OpenArticle -> navigateToFlow(
                NavigationFlow.ArticlesPagerFlow(
                    articlesIds = event.articlesIds,
                    teaserPosition = event.position,
                    referrer = ArticleOrigin.SAVED_ARTICLE.value,
                ),
            )
            is SavedArticlesStore.NavEvent.OpenTopic ->
                navigateToFlow(NavigationFlow.SingleTopicFlow(event.topicKey, event.activityTitle))
            is SavedArticlesStore.NavEvent.OpenCommentedArticle ->
                articleAt(event.position)?.let { navigateToFlow(NavigationFlow.CommentsFlow(it.articleUi.articleId)) }
            is SavedArticlesStore.NavEvent.OpenSubscription ->
                navigateToFlow(NavigationFlow.SubscriptionFlow(event.trigger))
            is SavedArticlesStore.NavEvent.ShowUnVerifyDialog ->
                navigateToFlow(NavigationFlow.AuthFlow(SsoEventOrigin.SavedArticles()))
            is SavedArticlesStore.NavEvent.RequestMantisData ->
                dispatchEvent(SavedArticlesEvent.RequestMantisData(event.articles))
            // The snackbar shows only while a view exists; its undo action sends
            // UndoRemoveSavedArticle.
            SavedArticlesStore.NavEvent.SavedArticleRemoved -> view?.let { root ->
                SnackbarHelper.showWithDismiss(
                    root, null, getString(R.string.saved_articles_removed), getString(R.string.saved_articles_undo),
                ) { dispatchEvent(SavedArticlesEvent.UndoRemoveSavedArticle) }
            }
        }
    }

    /**
     * Returns null when the position is out of range or the teaser there is not an article;
     * OpenCommentedArticle then does nothing.
     */
    private fun articleAt(position: Int): HomeFeedItem.Article? =
        teaserListAdapter?.takeIf { it.isValidPosition(position) }?.getTeaserItem(position) as? HomeFeedItem.Article

    private fun setupRecyclerView() {
        val adapter = TeaserListAdapter(
            TeaserAdapter(
                createTeaserCallbacks(),
                imageRatioResolver,
                AppCompatResources.getDrawable(requireContext(), Drawables.placeholder_surface_fill)!!,
            ),
            viewLifecycleOwner,
            flavorConfig.isSubscriptionEnabled,
            inFeedPlacementRepository,
            notificationsRepository,
        )
        // Stored before the click flows start, because their collectors read it on every click.
        teaserListAdapter = adapter
        binding.rvSavedArticles.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSavedArticles.adapter = adapter
        // Each adapter flow maps to one event: teaserFlow to ArticleClicked, registerFlow to
        // CommentClicked, whatsAppFlow to RemoveSavedArticle, tagFlow to TagClicked.
        adapter.teaserFlow.dispatchArticleEvents(SavedArticlesEvent::ArticleClicked)
        adapter.registerFlow.dispatchArticleEvents(SavedArticlesEvent::CommentClicked)
        adapter.whatsAppFlow.dispatchArticleEvents(SavedArticlesEvent::RemoveSavedArticle)
        adapter.tagFlow.dispatchArticleEvents(SavedArticlesEvent::TagClicked)
    }

    /**
     * Collects one adapter flow for as long as the view lives. A click whose position is no longer
     * valid is dropped. A valid one is converted from an adapter position with getArticlePosition
     * before the event is built.
     */
    private fun Flow<OpenAction>.dispatchArticleEvents(event: (Int) -> SavedArticlesEvent) {
        viewLifecycleOwner.lifecycleScope.launch {
            collect { click ->
                val adapter = teaserListAdapter ?: return@collect
                if (adapter.isValidPosition(click.position)) {
                    dispatchEvent(event(adapter.getArticlePosition(click.position)))
                }
            }
        }
    }

    /**
     * Keeps the teasers in a single column for every span query, with no full-width adverts and a
     * premium check that always returns false.
     */
    private fun createTeaserCallbacks(): TeaserAdapterHelper = object : TeaserAdapterHelper {
        override fun getTeaserConfig(): TextHighlightStyle = flavorConfig.highlightStyle

        override fun getNarrowSpanCount(): Int = 1

        override fun isCompactLayout(): Boolean = configRepository.isCompact()

        override fun getWideSpanCount(): Int = 1

        // Teaser images follow the flavor's subscription flag.
        override fun isImageEnabled(): Boolean = flavorConfig.isSubscriptionEnabled

        override fun isFullWidthAdvert(): Boolean = false

        override fun getSpanCount(): Int = 1

        override fun getPremiumCheck(): () -> Boolean = { false }

        override fun getSectionTitle(): String = getString(R.string.saved_articles_title)

        // Formats teaser timestamps with the injected DateFormatter.
        override fun getDateFormatter(): (Long) -> String = { time: Long -> timeFormatter.format(time) }
    }
}

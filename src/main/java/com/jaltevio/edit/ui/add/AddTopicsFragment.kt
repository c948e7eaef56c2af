/*
 * Shows a searchable list of topics that can be added, draws the states a store pushes and sends
 * user actions back as events. onViewCreated hands this fragment and the view lifecycle to
 * AddTopicsViewModel, so render receives states and events() exposes the stream fed by sendEvent.
 * Typing in the search field sends FilterTopic events, and the store answers with ShowFilterData,
 * which goes to the adapter's filterItems. allItems keeps the last full list for an empty query.
 * The first visible row is saved in the activity-scoped ListViewModel on stop, taken back once in
 * setupUi and applied by the next showTopics.
 */
package com.jaltevio.edit.ui.add

import android.os.Bundle
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.LoginObserver
import adapters.AddTopicsAdapter
import auth.callbacks.AuthListener
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.edit.R
import app.topics2.AddTopicsBinding as FragmentAddTopicsBinding
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import messages.Messagable
import shared.AuthExceptionHandler as KeyboardHelper
import common.ListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources2.ColorLayerResources
import app.resources2.Strings
import app.ui.views.DeviceUtils
import app.ui.views.FragmentViewBindings
import app.ui.views.ThemeColors
import app.ui.views.setGone
import app.ui.views.setVisible

class AddTopicsFragment : BaseAddTopicsFragment(R.layout.fragment_add_topics),
    com.arkivanov.mvikotlin.core.view.ViewRenderer<AddTopicsStore.State>, com.arkivanov.mvikotlin.core.view.ViewEvents<TopicEvent> {

    /**
     * Attached in onCreate through bindAuthHelper, so its callback follows the fragment lifecycle,
     * not the view lifecycle.
     */
    private val authHelper = LoginObserver()
    /**
     * Bound to the current view, so it is only usable between onViewCreated and onDestroyView.
     */
    private val binding: FragmentAddTopicsBinding by FragmentViewBindings.viewBinding(this, FragmentAddTopicsBinding::bind)
    private val topicsAdapter: AddTopicsAdapter by lazy { AddTopicsAdapter() }
    /**
     * Scoped to the activity, so it outlives this fragment's view and carries the scroll position
     * across view recreation.
     */
    private val listViewModel: ListViewModel by activityViewModels()
    private val topicsViewModel: AddTopicsViewModel by viewModels()

    /**
     * Pending row to scroll to. Zero means nothing is pending, so a saved position of 0 is never
     * applied explicitly, since the list starts at the top anyway.
     */
    private var scrollPosition: Int = 0
    private val eventSubject = com.arkivanov.mvikotlin.rx.internal.PublishSubject<TopicEvent>()
    /**
     * Last full list from Show or LoadTopics, shown again whenever the query becomes empty.
     */
    private var allItems: List<TopicListItem> = emptyList()
    /**
     * Mirrors the search field so showFilteredItems can tell whether a filter result still
     * applies.
     */
    private var searchText: String = ""

    fun sendEvent(event: TopicEvent) {
        eventSubject.onNext(event)
    }

    override fun events(observer: com.arkivanov.mvikotlin.rx.Observer<TopicEvent>): com.arkivanov.mvikotlin.rx.Disposable = eventSubject.subscribe(observer)

    fun bindAuthHelper(
        fragment: Fragment?,
        lifecycle: Lifecycle,
        callback: AuthListener
    ) {
        authHelper.attach(fragment, lifecycle, callback)
    }

    /**
     * Error only logs the throwable and leaves the screen as it was.
     */
    override fun render(model: AddTopicsStore.State) = when (model) {
        AddTopicsStore.State.Empty -> showEmptyState()
        is AddTopicsStore.State.Show -> showTopics(model.editItems)
        is AddTopicsStore.State.ShowFilterData -> showFilteredItems(model.filterItems)
        is AddTopicsStore.State.LoadTopics -> applySearchState(
            model.searchBarText,
            model.editItems
        )
        is AddTopicsStore.State.Error -> timber.log.Timber.e(model.t)
    }

    fun handleSideEffect(sideEffect: AddTopicsStore.Effect) = when (sideEffect) {
        is AddTopicsStore.Effect.ShowTopicAdded -> showAddedSnackbar(sideEffect.isAuthorTopic)
        is AddTopicsStore.Effect.OpenTopic -> navigateToTopic(sideEffect.item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sign-in is ignored. Auth errors are shown over binding.root through
        // KeyboardHelper.showError.
        bindAuthHelper(this, lifecycle, object : AuthListener {
            override fun onSignedIn(userInfo: UserInfo, ssoEventOrigin: SsoEventOrigin) = Unit
            override fun onAuthError(authException: AuthException) {
                KeyboardHelper.showError(
                    authException,
                    binding.root,
                    requireActivity()
                )
            }
        })
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so clearing it here unhooks the
        // destroyed RecyclerView from it.
        binding.rvAddTopics.adapter = null
        super.onDestroyView()
    }

    override fun onStop() {
        // The cast needs a LinearLayoutManager, which setupUi provides. For example, if row 12 is
        // at the top, 12 is saved and restored by the next showTopics.
        listViewModel.scrollPosition =
            (binding.rvAddTopics.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topicsViewModel.onViewCreated(
            view = this,
            lifecycle = viewLifecycleOwner.essentyLifecycle()
        )
        setupUi()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bundle is non-null only when the fragment is recreated, so topics are reloaded only
        // in that case.
        if (savedInstanceState != null) {
            topicsViewModel.loadTopic()
        }
    }

    private fun applySearchState(
        searchBarText: String,
        editItems: List<TopicListItem>,
    ) {
        // allItems must be set before setText, because setText fires afterTextChanged, which reads
        // allItems when the text is empty and also sends a FilterTopic event.
        this.allItems = editItems
        binding.tilAddTopicsSearch.editText?.setText(searchBarText)
    }

    private fun navigateToTopic(topic: TopicListItem.TopicItem) {
        // Does nothing when DeviceUtils.isUnavailable reports the activity, which skips the
        // requireActivity call below.
        if (DeviceUtils.isUnavailable(activity)) return
        (requireActivity() as ToFlowNavigatable).onFlow(
            NavigationFlow.SingleTopicFlow(
                topicKey = topic.topicKey,
                activityTitle = topic.topicName
            )
        )
    }

    private fun handleClickResult(clickResult: AddTopicsAction) {
        // A click on an add row becomes a TopicClicked event for the store.
        when (clickResult) {
            is AddTopicsAction.AddTopic -> {
                sendEvent(TopicEvent.TopicClicked(clickResult.addTopicItem))
            }
        }
    }

    private fun setupUi() {
        MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
            dividerColor =
                ThemeColors.getColor(requireContext(), ColorLayerResources.CanvasLayer_Fill)
            binding.rvAddTopics.addItemDecoration(this)
        }
        binding.rvAddTopics.layoutManager = StickyHeadersLinearLayoutManager<AddTopicsAdapter>(activity)
        binding.rvAddTopics.adapter = topicsAdapter
        // Take over the position saved in onStop once, then clear it
        listViewModel.scrollPosition?.let {
            scrollPosition = it
            listViewModel.scrollPosition = null
        }

        // Tied to the view lifecycle, so collection stops with the view and a recreated view
        // starts one fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                topicsAdapter.clickResults()
                    .collect(::handleClickResult)
            }
        }

        binding.tilAddTopicsSearch.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                // searchText is updated before the event is sent, so a filter result arriving
                // later is checked against the current query.
                searchText = text.toString()
                sendEvent(TopicEvent.FilterTopic(text.toString()))
                // An empty query shows the full list right away as well as sending the event.
                if (text.toString().isEmpty()) {
                    showTopics(allItems)
                }
            }
        })
    }

    private fun showTopics(content: List<TopicListItem>) {
        allItems = content
        topicsAdapter.setItems(content)
        // For example, with scrollPosition 12 the list jumps to row 12 and the value is reset to
        // 0, so later Show states do not jump again.
        if (scrollPosition != 0) {
            binding.rvAddTopics.layoutManager?.scrollToPosition(scrollPosition)
            scrollPosition = 0
        }
        binding.llAddTopicEmpty.setGone()
        binding.rvAddTopics.setVisible()
        binding.tilAddTopicsSearch.setVisible()
    }

    private fun showEmptyState() {
        binding.tilAddTopicsSearch.setGone()
        binding.rvAddTopics.setGone()
        binding.llAddTopicEmpty.setVisible()
    }

    private fun showFilteredItems(filteredItems: List<TopicListItem>) {
        // With an empty query the filtered result is ignored and the full list is used instead,
        // for example when a filter answer arrives after the field was cleared.
        if (searchText.isEmpty()) {
            topicsAdapter.filterItems(allItems)
        } else {
            topicsAdapter.filterItems(filteredItems)
        }
    }

    private fun showAddedSnackbar(isAuthorTopic: Boolean) {
        // The host activity must implement Messagable for the cast below.
        if (DeviceUtils.isUnavailable(activity)) return
        val message =
            if (isAuthorTopic)
                getString(Strings.snackbar_author_added)
            else getString(Strings.snackbar_topic_added)
        (activity as Messagable).showMessage(message)
    }
}

/*
 * Shows a reorderable list of topics in a RecyclerView and swaps to an empty-state label when the
 * rendered state has no topics. State comes in through render, which casts it to
 * LanveBexContract.State, and one-time effects come through handleSideEffect to show a removal
 * message or open a single-topic flow. User actions go the other way: adapter events and drag
 * moves become LanveBexUiEvent values that are pushed through eventSubject to subscribers of
 * events. The first visible position is kept in an activity-scoped TopicPositionViewModel on stop
 * and restored once on the next topic render, while isDragging keeps incoming states from
 * replacing the list mid-drag.
 */
package com.jaltevio.edit.ui.manage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.account.LoginObserver
import auth.callbacks.AuthListener
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import app.topics2.LanveBexBinding as FragmentManageTopicsBinding
import app.res.topics.LayoutRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import shared.AuthExceptionHandler as KeyboardHelper
import shared.TopicPositionViewModel
import app.resources2.ColorLayerResources
import app.resources2.Strings
import messages.Messagable
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.lanvebex.LanveBexAdapter
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.ui.views.ThemeColors
import app.ui.views.gone
import app.ui.views.DeviceUtils.isUnavailable as isActivityGone
import app.ui.views.viewBinding
import app.ui.views.visible

class LanveBexFragment : LanveBexFragmentBase(LayoutRes.fragment_manage_topics),
    ViewEvents<LanveBexUiEvent>,
	ViewRenderer<Any> {

    private val binding by viewBinding(FragmentManageTopicsBinding::bind)

    /**
     * Pending scroll target for showTopics. Zero also means nothing is pending, so a saved
     * position of 0 causes no scroll.
     */
    private var savedPosition = 0

    /**
     * Written by the touch callback and read by renderState, which skips list updates while this
     * is true.
     */
    private var isDragging = false

    private val loginObserver = LoginObserver()

    /**
     * Lazy, so one helper exists per fragment instance. It is attached to each new RecyclerView in
     * setupRecyclerView, detached in onDestroyView and used by startDrag.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy(::createItemTouchHelper)
    private val topicPositionViewModel by activityViewModels<TopicPositionViewModel>()
    private val viewModel: LanveBexViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The error handler uses binding.root and the activity, so errors are reported against the
        // current view.
        attachLoginObserver(this, lifecycle, object : AuthListener {
            override fun onAuthError(authException: AuthException) {
                KeyboardHelper.showError(authException, binding.root, requireActivity())
            }

            override fun onSignedIn(userInfo: UserInfo, ssoEventOrigin: SsoEventOrigin) {}
        })
    }

    private fun createItemTouchHelper(): ItemTouchHelper {
        // Dragging is allowed up, down, start and end. Swipe flags of 0 turn swiping off, so
        // onSwiped has nothing to handle.
        val touchCallback = object : SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            // Moves the item in the adapter and notifies the move first, so the row follows the
            // finger, then dispatches ReorderEffect(from, to). A drag from row 2 past row 4
            // arrives as separate moves, 2→3 and then 3→4, and each one is dispatched. Returning
            // true confirms the move.
            override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
                val from = viewHolder.absoluteAdapterPosition
                val to = target.absoluteAdapterPosition
                (recyclerView.adapter as LanveBexAdapter).run {
                    moveTopic(from, to)
                    notifyItemMoved(from, to)
                }
                dispatch(LanveBexUiEvent.ReorderEffect(from, to))
                return true
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
                // Do nothing
            }

            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Raised on any selection change, not only on drags, and lowered only in
                // clearView.
                isDragging = true
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                isDragging = false
                viewHolder.itemView.alpha = 1.0f
            }
        }
        return ItemTouchHelper(touchCallback)
    }

    /**
     * Adapter and helper are detached before super, since both outlive the view and would
     * otherwise keep the old RecyclerView.
     */
    override fun onDestroyView() {
        binding.rvLanveBex.adapter = null
        itemTouchHelper.attachToRecyclerView(null)
        super.onDestroyView()
    }

    override fun onStop() {
        // Stored in the activity-scoped model so the position survives recreation of this
        // fragment.
        topicPositionViewModel.scrollPosition =
            (binding.rvLanveBex.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the view to the view model for the view's lifecycle
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
        // Set up recycler view etc
        setupRecyclerView()
        // Runs after setupRecyclerView, which first creates the lazy adapter.
        setupClickListeners()
    }

    private val adapter by lazy(::createAdapter)

    private fun setupClickListeners() {
        // Collection is bound to the view lifecycle, so it is cancelled when the view is
        // destroyed, and handlers run on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                adapter.observeEvents().collect {
                    handleAdapterEvent(it)
                }
            }
        }
    }

    private fun setupRecyclerView() = binding.rvLanveBex.run {
        // Item divider
        addItemDecoration(MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
            dividerColor = ThemeColors.getColor(requireContext(), ColorLayerResources.CanvasLayer_Fill)
        })
        layoutManager = LinearLayoutManager(activity)
        adapter = this@LanveBexFragment.adapter
        itemTouchHelper.attachToRecyclerView(this)
        // The saved position is taken once and cleared. The scroll itself waits until showTopics
        // has data.
        topicPositionViewModel.scrollPosition?.let {
            savedPosition = it.toInt()
            topicPositionViewModel.scrollPosition = null
        }
    }

    /**
     * The first non-empty load replaces the list with a full refresh, and later loads go through
     * updateTopics. With savedPosition 12, the first call scrolls to 12 and then resets the value
     * to 0.
     */
    private fun showTopics(content: List<Topic>) {
        if (adapter.topics.isEmpty()) {
            adapter.topics = content.toMutableList()
            adapter.notifyDataSetChanged()
        } else {
            adapter.updateTopics(content)
        }

        if (savedPosition != 0) {
            binding.rvLanveBex.layoutManager?.scrollToPosition(savedPosition)
            savedPosition = 0
        }
        binding.lblLanveBexEmptyBody.gone()
        binding.rvLanveBex.visible()
    }

    private fun showEmptyState() {
        binding.rvLanveBex.gone()
        binding.lblLanveBexEmptyBody.visible()
    }

    private fun showTopicRemoved(isAuthorTopic: Boolean) {
        // Returns early if the activity is unavailable. Otherwise the host must implement
        // Messagable or the cast fails.
        if (isActivityGone(activity)) return
        val message = if (isAuthorTopic) getString(Strings.snackbar_author_removed)
        else getString(Strings.snackbar_topic_removed)
        (activity as Messagable).showMessage(message)
    }

    private val eventSubject = PublishSubject<LanveBexUiEvent>()
    /**
     * Events dispatched before anyone subscribes through events are not delivered.
     */
    fun dispatch(event: LanveBexUiEvent) = eventSubject.onNext(event)
    override fun events(observer: Observer<LanveBexUiEvent>): Disposable = eventSubject.subscribe(observer)

    fun attachLoginObserver(fragment: Fragment?, lifecycle: Lifecycle, callback: AuthListener) =
        loginObserver.attach(fragment, lifecycle, callback)

    // Render new state to the view(s)
    fun renderState(model: LanveBexContract.State) {
        // An empty list is shown even during a drag. Non-empty states are dropped while dragging
        // because the adapter already reflects the local moves.
        when {
            model.topics.isEmpty() -> showEmptyState()
            !isDragging -> showTopics(model.topics)
        }
    }

    /**
     * Any state that is not a LanveBexContract.State throws ClassCastException here.
     */
    override fun render(state: Any) = renderState(state as LanveBexContract.State)

    // Handle one-time side effects
    fun handleSideEffect(sideEffect: LanveBexContract.Effect) = when (sideEffect) {
        is LanveBexContract.Effect.ShowTopicRemoved -> showTopicRemoved(sideEffect.isAuthorTopic)
        is LanveBexContract.Effect.OpenTopic -> openTopic(sideEffect.item)
    }

    private fun openTopic(item: LanveBexItem) {
        // Opening is skipped when the activity is unavailable. The host must implement
        // ToFlowNavigatable.
        if (isActivityGone(activity)) return
        (requireActivity() as ToFlowNavigatable).onFlow(NavigationFlow.SingleTopicFlow(item.topicKey, item.topicName))
    }

    /**
     * Click and reset events become UI events for subscribers. A drag event starts the drag
     * directly on the local ItemTouchHelper.
     */
    private fun handleAdapterEvent(clickResult: LanveBexEvents) = when (clickResult) {
        is LanveBexEvents.TopicClickEvent -> dispatch(LanveBexUiEvent.SuccessEffect(clickResult.item))
        is LanveBexEvents.ResetEvent -> dispatch(LanveBexUiEvent.ResetEffect(clickResult.item))
        is LanveBexEvents.TopicDragEvent -> itemTouchHelper.startDrag(clickResult.viewHolder)
    }

    companion object {
        /**
         * Each call builds a new adapter. The lazy adapter field calls this once per fragment, so
         * the adapter is reused across view recreations.
         */
        private fun createAdapter(): LanveBexAdapter = LanveBexAdapter()
    }
}

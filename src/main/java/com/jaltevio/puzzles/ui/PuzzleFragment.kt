/*
 * Shows a grid of puzzles as one fragment that both renders a state model and publishes user
 * actions back to its view model. In onViewCreated the view model is bound to this fragment and
 * its view lifecycle, the adapter is created, the system bar color is set, adapter clicks are
 * collected, and the back handler is registered. Adapter clicks and refresh requests become
 * PuzzlesAction values pushed through eventSubject. Incoming states are drawn by render, and
 * one-off PuzzlesUiEvent values are turned into navigation or intents by handleSideEffect.
 */
package com.jaltevio.puzzles.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.puzzles.databinding.FragmentPuzzleTabBinding
import com.jaltevio.sharedui.view.GeneralErrorView
import app.config.DeviceConfig
import app.feed.Puzzle
import config.FlavorConfig
import injection.Injection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.content.ListItem
import logging.Logger
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.navigation2.NavigationFlow
import puzzle.Layouts
import app.puzzle.PuzzleAction
import app.puzzle.PuzzleAdapter
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import app.repository.AppConfig
import app.resources2.BackPressHandler
import app.resources2.ColorLayerResources
import app.resources2.Integers
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.ui.util.SystemBarHelper
import app.ui.views.ThemeColors
import app.ui.views.fragmentViewBinding
import app.ui.views.setGone
import app.ui.views.setVisible

class PuzzleFragment :
    HiltPuzzleFragment(Layouts.fragment_puzzle_tab),
    ViewRenderer<PuzzlesState>,
    ViewEvents<PuzzlesAction> {

    init {
        // Injection runs at construction, so deviceConfig, configRepository and flavorConfig are
        // already set when onViewCreated and setupGrid read them.
        Injection.inject(fragment = this)
    }

    @Inject
    lateinit var deviceConfig: DeviceConfig

    @Inject
    lateinit var configRepository: AppConfig

    @Inject
    lateinit var flavorConfig: FlavorConfig

    private val disposables = BackPressHandler()
    private val binding by fragmentViewBinding(bindingMethod = FragmentPuzzleTabBinding::bind)
    private val viewModel by viewModels<PuzzleViewModel>()
    /**
     * A publish subject passes each action only to observers subscribed at the moment it is
     * emitted; an action sent with no subscriber is not kept for later ones.
     */
    private val eventSubject = PublishSubject<PuzzlesAction>()
    /**
     * Assigned in onViewCreated; observeClickListeners, setupGrid and the span lookup all read
     * this same instance, so it must be set before any of them runs.
     */
    private lateinit var puzzlesAdapter: PuzzleAdapter

    override fun events(observer: Observer<PuzzlesAction>): Disposable {
        return eventSubject.subscribe(observer)
    }

    override fun render(model: PuzzlesState) {
        when (model) {
            // A loading state does not draw a spinner here; it asks for content, so the next state
            // decides what is shown.
            PuzzlesState.LoadingState -> emitEvent(PuzzlesAction.LoadContentAction)
            PuzzlesState.DefaultState -> showError()
            is PuzzlesState.ReadyState -> showPuzzles(model.puzzles, model.hasActiveSubscription)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle, not the fragment lifecycle, is passed so the binding ends when the
        // view is destroyed and restarts on a recreated view.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
        puzzlesAdapter = PuzzleAdapter(configRepository = configRepository)
        showDialog()
        observeClickListeners()
        binding.gevPuzzle.setOnRefreshListener(object : GeneralErrorView.OnRefreshListener {
            override fun onRefresh() = emitRefresh()
        })
        // disposables.bind receives the activity, this fragment's lifecycle and the callback; the
        // back press then leads to navigateBack.
        setupBackHandler(activity, lifecycle) {
            navigateBack()
        }
    }

    fun setupBackHandler(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        disposables.bind(fragmentActivity, lifecycle, onBackPressed)
    }

    /**
     * Maps each one-off event to a single effect: a navigation flow, an external intent, a fresh
     * load action, or the login flow started from the puzzles origin.
     */
    fun handleSideEffect(sideEffect: PuzzlesUiEvent) {
        when (sideEffect) {
            is PuzzlesUiEvent.OpenSubscriptionEvent -> {
                openSubscription(sideEffect.trigger)
            }

            is PuzzlesUiEvent.OpenManageEvent -> {
                openManagementUri(sideEffect.managementUri)
            }

            is PuzzlesUiEvent.OpenPuzzlesEvent -> {
                openPuzzle(sideEffect.item)
            }

            PuzzlesUiEvent.RefreshContentEvent -> {
                emitRefresh()
            }

            PuzzlesUiEvent.ShowLoginDialogEvent -> {
                openSsoLogin(SsoEventOrigin.Puzzle(Trigger.Puzzles))
            }
        }
    }

    private fun emitRefresh() {
        emitEvent(PuzzlesAction.LoadContentAction)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun openPuzzle(item: ListItem.ContentItem) {
        navigateToAction(
            PuzzleNavigation.toPuzzleAction(
                puzzleUrl = item.url,
                title = item.title
            )
        )
    }

    private fun openSubscription(trigger: SubscriptionTrigger) {
        val action = NavigationFlow.SubscriptionFlow(trigger)
        navigateToFlow(action)
    }

    private fun openSsoLogin(eventOrigin: SsoEventOrigin) {
        val action = NavigationFlow.AuthFlow(
            ssoEventOrigin = eventOrigin
        )
        navigateToFlow(action)
    }

    /**
     * A null uri does nothing; when no activity can handle the view intent, the error is logged
     * and the screen stays as it was.
     */
    private fun openManagementUri(managementUri: Uri?) {
        if (managementUri != null) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    managementUri
                )
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.error(e)
            }
        }
    }

    /**
     * Sets both the background color and its tint to the content layer fill, so the error screen
     * does not keep the decorative fill set by showPuzzles; the grid's visibility is not changed
     * here.
     */
    private fun showError() {
        binding.gevPuzzle.run {
            updateErrorType(
                errorType = GeneralErrorView.UNKNOWN
            )
            setVisible()
        }
        binding.background.setBackgroundColor(
            ThemeColors.getColor(
                requireContext(),
                ColorLayerResources.ContentLayer_Fill
            )
        )
        binding.background.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            ColorLayerResources.ContentLayer_Fill
        )
    }

    /**
     * Hides the error view and rebuilds the whole list on every ready state, so the adapter always
     * gets the full item list for the latest puzzles and subscription flag.
     */
    private fun showPuzzles(
        puzzles: List<Puzzle>,
        hasActiveSubscription: Boolean
    ) {
        binding.background.setBackgroundColor(
            ThemeColors.getColor(
                requireContext(),
                ColorLayerResources.DecorativeTwoLayer_Fill
            )
        )
        binding.background.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            ColorLayerResources.DecorativeTwoLayer_Fill
        )
        binding.gevPuzzle.setGone()
        binding.rvPuzzle.setVisible()
        binding.rvPuzzle.run {
            val items = buildItems(
                puzzles = puzzles,
                hasActiveSubscription = hasActiveSubscription
            )
            setupGrid(requireContext(), items)
            setVisible()
        }
    }

    private fun observeClickListeners() {
        // Collecting in the view lifecycle scope stops the collection when the view is destroyed;
        // switching to the main dispatcher keeps handleClickEvent, which can navigate, on the UI
        // thread.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                puzzlesAdapter
                    .observeItems()
                    .collect { handleClickEvent(it) }
            }
        }
    }

    private fun handleClickEvent(clickEvent: PuzzleAction) {
        when (clickEvent) {
            PuzzleAction.OpenManage ->
                emitEvent(
                    PuzzlesAction.OpenManageAction
                )

            // Back is handled here directly and never reaches the view model; every other click
            // becomes an action on eventSubject.
            PuzzleAction.BackPressed -> navigateBack()
            is PuzzleAction.OpenPuzzle ->
                emitEvent(
                    PuzzlesAction.OpenPuzzlesAction(clickEvent.item)
                )

            is PuzzleAction.OpenSubscription -> emitEvent(
                PuzzlesAction.OpenSubscriptionAction(clickEvent.trigger)
            )
        }
    }

    /**
     * Fixed order: header, head view, label, one content item per puzzle, then footer. An empty
     * puzzle list still yields 4 items; three puzzles yield 7.
     */
    private fun buildItems(
        puzzles: List<Puzzle>,
        hasActiveSubscription: Boolean
    ): List<ListItem> {
        val list = mutableListOf<ListItem>()
        list.add(
            ListItem.HeaderItem(
                isSubscribed = hasActiveSubscription,
                theme = flavorConfig.theme
            )
        )
        list.add(ListItem.HeadView)
        list.add(ListItem.LabelItem)
        // map is used only for its side effect of appending to list; the list it returns is
        // discarded.
        puzzles.map {
            list.add(
                ListItem.ContentItem(
                    iconUrl = it.iconUrl,
                    title = it.name,
                    text = it.callToAction,
                    url = it.url,
                    isSubscribed = hasActiveSubscription,
                    isRegistrationRequired = it.isRegistrationRequired,
                    isSubscriptionRequired = it.isSubscriptionRequired
                )
            )
        }
        list.add(ListItem.FooterView)
        return list
    }

    private fun emitEvent(event: PuzzlesAction) {
        eventSubject.onNext(event)
    }

    private fun setupGrid(
        context: Context,
        items: List<ListItem>
    ) {
        // The span count comes from integer resources chosen by device type, so a tablet and a
        // phone can show a different number of columns.
        val spanCount
            = if (deviceConfig.isTablet)
            context.resources.getInteger(Integers.content_tablet_span_size)
        else
            context.resources.getInteger(Integers.content_phone_span_size)

        val gridLayoutManager =
            GridLayoutManager(context, spanCount)
        binding.rvPuzzle.run {
            layoutManager = gridLayoutManager
            adapter = puzzlesAdapter
        }
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Items of type 1 take a single column, every other item spans the full row
                override fun getSpanSize(position: Int): Int {
                    // If the span count resolves to 3, an item whose adapter value is 1 takes 1 of
                    // 3 columns, so three puzzles share a row, while header, labels and footer
                    // take all 3.
                    return when (puzzlesAdapter.getSpanSize(position)) {
                        0 -> spanCount
                        1 -> 1
                        2 -> spanCount
                        else -> spanCount
                    }
                }
            }
        // Items are handed over only after the layout manager, adapter and span lookup are in
        // place, so the first layout uses the right spans.
        puzzlesAdapter.updateItems(items)
    }

    /**
     * Despite its name, no dialog is shown; it sets the system bar to the decorative fill, the
     * same color showPuzzles uses for the background.
     */
    private fun showDialog() {
        requireActivity().run {
            SystemBarHelper.applySystemBarColor(
                this,
                SystemBarHelper.SystemBarColor.DecorativeTwoFill(requireActivity())
            )
        }
    }
}

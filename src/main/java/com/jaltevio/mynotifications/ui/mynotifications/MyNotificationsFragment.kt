/*
 * Hosts a Compose notifications screen inside a fragment and wires it to its view model, the
 * notifications repository and navigation. Pending events from the view model are collected while
 * the view is started, turned into a permission request or a settings opening, and removed from
 * the view model one by one. Nav arguments decide the system bar tint, the section reported as
 * tapped when the view is created, and whether a scroll position is handed back on exit. Leaving,
 * by back press or by the screen's own callback, goes through navigateBack, which emits an
 * app-wide event before navigating up.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.AppEvent
import analytics.EventBus
import app.resources2.BackPressHandler
import com.jaltevio.domain.model.MyNotificationsTrigger
import dagger.hilt.android.AndroidEntryPoint
import flows.collectWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.feed.NotificationScreen
import notifications.NotificationsRepository as NotificationsManager
import app.ui.util.SystemBarHelper

@AndroidEntryPoint
class MyNotificationsFragment : HiltMyNotificationsFragment() {

    /**
     * Field-injected by Hilt; used only by the two event handlers below, to request permission or
     * to open settings.
     */
    @Inject
    lateinit var notificationsManager: NotificationsManager

    /**
     * Created with the fragment and bound in onViewCreated, where back presses are routed to
     * navigateBack.
     */
    private val backPressHandler = BackPressHandler()
    /**
     * Read lazily from the fragment arguments; trigger, sectionTitle and bellPosition all come
     * from here.
     */
    private val navArgs by navArgs<MyNotificationsFragmentArgs>()
    private val viewModel: MyNotificationsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyNotificationsScreen(
                    viewModel = viewModel,
                    sections = viewModel.getSections(),
                    navigateBack = ::navigateBack,
                    requestPermissions = { viewModel.requestPermissions(requireActivity()) },
                    trigger = navArgs.trigger
                )
            }
        }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the tint is reapplied each time the fragment becomes visible
        // again, such as after returning from another screen.
        showTriggerDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackPressHandler(activity, lifecycle) {
            navigateBack()
        }

        // Collected only while the view lifecycle is at least STARTED; each emission is a whole
        // list of events.
        viewModel.events.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { events ->
            handleUiEvents(events)
        }

        // Runs on every view creation, including a return from the back stack, so the section from
        // the arguments is reported again each time.
        viewModel.onSectionTapped(navArgs.sectionTitle)
    }

    fun registerBackPressHandler(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        backPressHandler.bind(fragmentActivity, lifecycle, onBackPressed)
    }

    private fun handleUiEvents(events: List<NotificationsUiEvent>) {
        // Each event is removed right after it is handled, which tells the view model that the
        // event was consumed.
        events.forEach { event ->
            when (event.eventType) {
                NotificationsAction.RequestNotificationsPermission -> requestNotificationsPermission()
                NotificationsAction.OpenNotificationsSystemSettings -> openNotificationsSystemSettings()
            }
            viewModel.removeEvent(event)
        }
    }

    // Tints the system bars depending on where the screen was opened from
    private fun showTriggerDialog() {
        // Trigger SETTINGS gives the brand fill; every other trigger value gives the canvas fill.
        val color = if (navArgs.trigger == MyNotificationsTrigger.SETTINGS) {
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
        } else {
            SystemBarHelper.SystemBarColor.CanvasFill(requireActivity())
        }

        SystemBarHelper.applySystemBarColor(requireActivity(), color)
    }

    private fun navigateBack() {
        // Launched in lifecycleScope, so the emit is not awaited and navigateUp runs straight
        // away.
        lifecycleScope.launch {
            EventBus.emit(AppEvent.MyNotificationsEvent)
        }
        // A bellPosition of 0 sends no result; any other value, such as 3, is posted under the
        // scroll position key on the activity's fragment manager.
        if (navArgs.bellPosition != 0) {
            requireActivity().supportFragmentManager.setFragmentResult(
                "myNotificationsScrollPositionRequest",
                bundleOf("myNotificationsScrollPosition" to navArgs.bellPosition)
            )
        }
        findNavController().navigateUp()
    }

    private fun requestNotificationsPermission() {
        notificationsManager.requestPermission(requireActivity(), NotificationScreen.MY_NOTIFICATIONS)
    }

    private fun openNotificationsSystemSettings() {
        // Does nothing if the fragment is detached, unlike the permission request, which uses
        // requireActivity and throws in that case.
        notificationsManager.openSettings(activity ?: return)
    }
}

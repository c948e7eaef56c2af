/*
 * Hosts the notification center in a fragment through a ComposeView wired to the view model,
 * navigation and device configuration. After the view is created, back presses are bound to upward
 * navigation. UI event batches are collected while the view is at least STARTED, then
 * notifications are loaded. Each event starts a permission request or a settings launch on the
 * host activity and is then marked handled.
 */
package com.jaltevio.mynotifications.ui.notificationcenter

import app.analytics3.ArticleOrigin
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.resources2.BackPressHandler
import com.jaltevio.domain.model.MyNotificationsTrigger
import com.jaltevio.mynotifications.ui.mynotifications.NotificationsAction
import com.jaltevio.mynotifications.ui.mynotifications.NotificationsUiEvent
import app.config.DeviceConfig
import flows.collectWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLink
import javax.inject.Inject
import notifications.NotificationsRepository
import app.navigation2.NavigationFlow
import app.navigation2.navigateAndPopUp
import app.navigation2.FlowListener as ToFlowNavigatable
import app.ui.util.SystemBarHelper

@AndroidEntryPoint
class NotificationCenterFragment : HiltNotificationCenterFragment() {

    @Inject
    lateinit var analytics: NotificationsRepository

    @Inject
    lateinit var deviceConfig: DeviceConfig

    private val backPressHandler: BackPressHandler = BackPressHandler()

    /**
     * The viewModels() delegate scopes this to the fragment, so it survives configuration changes
     * and is shared by the screen and the event handling below.
     */
    private val viewModel: NotificationCenterViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle rather than the fragment's, since
            // a fragment on the back stack can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isTablet = deviceConfig.isTablet
                // The search callback treats its argument as an article id and opens the external
                // article deep link. The settings callback casts the activity to the flow
                // listener, which throws ClassCastException if the host does not implement it.
                NotificationCenterScreen(
                    viewModel = viewModel,
                    onBackClick = { navigateBack() },
                    onSearchChange = { articleId ->
                            findNavController().navigateAndPopUp(
                                DeepLink.ExternalArticle(articleId, referrer = ArticleOrigin.NOTIFICATION_CENTER.value),
                            )
                        },
                    onEnableClick = { viewModel.openSystemSettings(requireActivity()) },
                    onSettingsClick = {
                        (requireActivity() as ToFlowNavigatable).onFlow(
                            NavigationFlow.MyNotificationsFlow(trigger = MyNotificationsTrigger.SETTINGS),
                        )
                    },
                    isUpdating = isTablet,
                    showLoading = deviceConfig.isLandscape(),
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the brand system bar color is reapplied whenever the screen
        // returns to the foreground.
        checkNotificationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackHandler(activity, lifecycle) {
            navigateBack()
        }

        // Collection stops below STARTED, so activity-dependent handlers never run against a
        // stopped view.
        viewModel.uiEvents().collectWithLifecycle(
            owner = viewLifecycleOwner,
            state = Lifecycle.State.STARTED,
        ) { uiEvents -> handleUiEvents(uiEvents) }
        viewModel.loadNotifications()
    }

    /**
     * Events run in order, and each is marked handled right after its action. If an action throws,
     * that event and the rest of the batch stay unmarked.
     */
    private fun handleUiEvents(uiEvents: List<NotificationsUiEvent>) {
        uiEvents.forEach { uiEvent ->
            when (uiEvent.eventType) {
                NotificationsAction.RequestNotificationsPermission -> viewModel.requestNotificationsPermission(requireActivity())
                NotificationsAction.OpenNotificationsSystemSettings -> viewModel.openNotificationsSystemSettings(requireActivity())
            }
            viewModel.markHandled(uiEvent)
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun checkNotificationPermission() {
        SystemBarHelper.applySystemBarColor(requireActivity(), SystemBarHelper.SystemBarColor.BrandFill(requireActivity()))
    }

    fun registerBackHandler(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit,
    ) {
        backPressHandler.bind(fragmentActivity, lifecycle, onBackPressed)
    }
}

/*
 * Shows a developer screen that turns button taps, dialog input and history-row clicks into
 * DeveloperOptionsEvent values, pushed through a PublishSubject to whoever subscribes via
 * events(). State comes back through render, which fills the history list once Loaded. Action
 * values handled in handleSideEffect open the add-URL dialog, URLs, a share chooser, snackbars or
 * navigation destinations. The ads prefetch checkbox skips the event stream and reads and writes
 * the view model directly. onViewCreated wires things in a set order: checkbox value, listeners,
 * view model binding, system bar color, list adapter, then toolbar.
 */
package com.jaltevio.myaccount.ui.devoptions

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import app.ui.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.FragmentDeveloperBinding
import javax.inject.Inject
import app.navigation3.LinkNavigator
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.navigation2.navigateToDirections
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.resources2.BackPressHandler
import app.ui.util.SnackbarHelper
import app.ui.util.SystemBarHelper

/**
 * Serves as the MVIKotlin renderer and event source and also as the history adapter's click
 * listener, so row clicks call back into this fragment.
 */
@AndroidEntryPoint
class DeveloperOptionsFragment :
    HiltDeveloperOptionsFragment(LayoutIds.fragment_developer_options),
    DeveloperOptionsAdapter.HistoryClickListener,
    ViewRenderer<Any>,
    ViewEvents<DeveloperOptionsFragment.DeveloperOptionsEvent> {

    private val binding: FragmentDeveloperBinding by viewBinding(FragmentDeveloperBinding::bind)
    /**
     * Used only for binding the toolbar, through setupToolbar.
     */
    private val disposables = BackPressHandler()

    private val viewModel: DeveloperOptionsViewModel by viewModels()

    /**
     * Assigned in onViewCreated; rendering a Loaded state and the row callbacks rely on it being
     * set there.
     */
    private lateinit var historyAdapter: DeveloperOptionsAdapter

    /**
     * Row tap forwards only the URL; the title is dropped.
     */
    override fun onItemClicked(
        url: String,
        title: String
    ) {
        sendEvent(DeveloperOptionsEvent.TestUrlClicked(url))
    }

    /**
     * The secondary row action forwards both the URL and the title.
     */
    override fun onSecondaryClicked(url: String, title: String) {
        sendEvent(DeveloperOptionsEvent.RemoveTestUrlClicked(url, title))
    }

    /**
     * Events reach only the observers subscribed when they are sent; one sent with no subscriber
     * is lost.
     */
    private val eventSubject = PublishSubject<DeveloperOptionsEvent>()

    /**
     * Every click handler and dialog callback in this fragment routes its event through here.
     */
    fun sendEvent(event: DeveloperOptionsEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Each call adds one subscription; disposing the returned Disposable detaches that observer.
     */
    override fun events(observer: Observer<DeveloperOptionsEvent>): Disposable = eventSubject.subscribe(observer)

    fun setupToolbar(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        titleView: TextView?,
        toolbarTitle: String,
        iconView: AppCompatImageView?,
        onBackPressed: () -> Unit
    ) = disposables.bindToolbar(fragmentActivity, lifecycle, titleView, toolbarTitle, iconView, onBackPressed)

    override fun render(model: Any) {
        // The cast throws ClassCastException for any model that is not a
        // DeveloperOptionsContract.State.
        renderModel(model as DeveloperOptionsContract.State)
    }

    fun renderModel(model: DeveloperOptionsContract.State) {
        // Initial leaves the list as it is; Loaded hands the urls and titles lists to the adapter.
        when (model) {
            DeveloperOptionsContract.State.Initial -> Unit
            is DeveloperOptionsContract.State.Loaded -> {
                historyAdapter.setHistory(model.urls, model.titles)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before bindClickListeners attaches the change listener, so showing the stored value
        // does not call setEnabled back.
        binding.adsPrefetchCheckBox.isChecked = viewModel.isEnabled()

        bindClickListeners()
        // Ties the view model binding to the view's lifecycle rather than the fragment's.
        viewModel.bindToLifecycle(this, viewLifecycleOwner.essentyLifecycle())

        setupAnalytics()

        // The list uses a vertical LinearLayoutManager, and this fragment is registered as the
        // adapter's click listener.
        binding.historyRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        historyAdapter = DeveloperOptionsAdapter()
        historyAdapter.setHistoryClickListener(this)
        binding.historyRecyclerView.adapter = historyAdapter

        // The toolbar's back action pops this destination off the nav back stack.
        setupToolbar(
            activity,
            lifecycle,
            binding.appBar.toolbarTitle,
            getString(StringIds.developer_options_title),
            binding.appBar.toolbarIcon
        ) { popBackStack() }
    }

    private fun popBackStack() = findNavController().popBackStack()

    @Inject lateinit var linkDispatcherNavigatable: LinkNavigator

    /**
     * Maps each Action to a UI effect: ShowLoading navigates to DB health, HideLoading to remote
     * config, HideSnackBar opens the add-URL dialog.
     */
    fun handleSideEffect(sideEffect: DeveloperOptionsContract.Action) {
        when (sideEffect) {
            is DeveloperOptionsContract.Action.ShowLoading -> navigate(DeveloperOptionsDirections.navigateToDbHealth())
            is DeveloperOptionsContract.Action.HideLoading -> navigate(DeveloperOptionsDirections.navigateToRemoteConfig())
            is DeveloperOptionsContract.Action.HideSnackBar -> showAddTestUrlDialog()
            is DeveloperOptionsContract.Action.OpenTestUrl -> openUrl(sideEffect.url)
            is DeveloperOptionsContract.Action.DisplayUrlAddedSnackBar -> showUrlStatus(sideEffect.status)
            is DeveloperOptionsContract.Action.ShareUAirshipChannelId -> shareChannel(sideEffect.shareIntent)
        }
    }

    private fun showUrlStatus(status: DeveloperOptionsContract.Action.SnackBarStatus) {
        // An exhaustive when expression: Failed shows the already-exists string, Added the added
        // string and Empty the invalid string, so each new SnackBarStatus needs a branch here.
        val snackbarString = when (status) {
            DeveloperOptionsContract.Action.SnackBarStatus.Failed -> getString(StringIds.developer_option_url_exist)
            DeveloperOptionsContract.Action.SnackBarStatus.Added -> getString(StringIds.developer_option_url_added)
            DeveloperOptionsContract.Action.SnackBarStatus.Empty -> getString(StringIds.developer_option_url_invalid)
        }
        SnackbarHelper.show(binding.contentLayout, snackbarString)
    }

    private fun openUrl(url: String) {
        val context = requireActivity()
        // Article IDs go through openWithCampaign with both extra arguments null; anything else is
        // parsed as a Uri and opened directly.
        if (UrlHistoryStore.isArticleId(url)) {
            linkDispatcherNavigatable.openWithCampaign(context, url, null, null)
        } else {
            val webpage = Uri.parse(url)
            linkDispatcherNavigatable.openUri(context, webpage)
        }
    }

    private fun bindClickListeners() {
        binding.remoteConfigsButton.setOnClickListener { onRemoteConfigsClicked(it) }
        binding.dbHealthButton.setOnClickListener { onDbHealthClicked(it) }
        binding.shareChannelButton.setOnClickListener { onShareChannelIdClicked(it) }
        binding.addFloatingButton.setOnClickListener { onAddTestUrlClicked(it) }
        // Only the checked value is passed on; the button argument is not used.
        binding.adsPrefetchCheckBox.setOnCheckedChangeListener { p0, p1 -> onToggleChanged(p0, p1) }
    }

    private fun onRemoteConfigsClicked(view: View) {
        sendEvent(DeveloperOptionsEvent.RemoteConfigsClicked)
    }

    private fun onDbHealthClicked(view: View) {
        sendEvent(DeveloperOptionsEvent.DbHealthClicked)
    }

    private fun onShareChannelIdClicked(view: View) {
        sendEvent(DeveloperOptionsEvent.ShareChannelIdClicked)
    }

    /**
     * Does not open the dialog itself; the dialog appears only when an Action.HideSnackBar arrives
     * in handleSideEffect.
     */
    private fun onAddTestUrlClicked(view: View) {
        sendEvent(DeveloperOptionsEvent.AddTestUrlClicked)
    }

    private fun showAddTestUrlDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Enter Test URL")

        val view = View.inflate(requireActivity(), LayoutIds.developer_options_dialog_view, null)
        builder.setView(view)

        val urlTitle = view.findViewById<EditText>(ViewIds.title_search_EditText)
        val urlTest = view.findViewById<EditText>(ViewIds.url_search_EditText)

        // Text is read when the add button is pressed, not when the dialog is built, and is sent
        // unchanged, empty strings included.
        builder.setPositiveButton(getString(StringIds.developer_dialog_add_button)) { _, _ ->
            val urlString = urlTest.text.toString()
            val titleString = urlTitle.text.toString()

            sendEvent(DeveloperOptionsEvent.AddIxteTro(urlString, titleString))
        }

        // Cancelling sends no event, so nothing is added.
        builder.setNegativeButton(getString(StringIds.developer_dialog_cancel_button)) { dialogInterface, _ ->
            cancelDialog(dialogInterface)
        }
        builder.show()
    }

    private fun cancelDialog(dialogInterface: DialogInterface) {
        dialogInterface.cancel()
    }

    /**
     * Writes straight to the view model instead of sending an event.
     */
    private fun onToggleChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        viewModel.setEnabled(isChecked)
    }

    /**
     * Only sets the activity's system bar color to the brand fill.
     */
    private fun setupAnalytics() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
        )
    }

    /**
     * Wraps the given intent in a chooser titled with the share-channel string, so the user picks
     * the target app.
     */
    private fun shareChannel(shareIntent: Intent) {
        requireActivity().startActivity(
            Intent.createChooser(
                shareIntent,
                requireActivity().getString(StringIds.developer_options_share_channel_id_title)
            )
        )
    }

    private fun navigate(directions: NavDirections) {
        findNavController().navigateToDirections(directions)
    }

    /**
     * All user actions the fragment can emit; AddIxteTro carries the dialog's raw URL and title.
     */
    sealed class DeveloperOptionsEvent {
        data class AddIxteTro(val url: String, val title: String) : DeveloperOptionsEvent()
        data object AddTestUrlClicked : DeveloperOptionsEvent()
        data class TestUrlClicked(val url: String) : DeveloperOptionsEvent()
        data class RemoveTestUrlClicked(val url: String, val title: String) : DeveloperOptionsEvent()
        data object RemoteConfigsClicked : DeveloperOptionsEvent()
        data object DbHealthClicked : DeveloperOptionsEvent()
        data object ShareChannelIdClicked : DeveloperOptionsEvent()
    }
}

/*
 * Developer screen that lists database health rows and lets the user refresh them, clean the
 * database or email them. Button clicks become UiEvent values pushed into a subject, and events()
 * exposes that subject to observers; state comes back through render. onViewCreated binds the view
 * model to the view's lifecycle and then sets up the list, the click listeners and the toolbar. A
 * loaded state fills the adapter and shows a success or failure toast. A SendEmail side effect
 * opens an email share with the given content and address.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth

import android.os.Bundle
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dbhealth.DbHealthRow
import app.res.LayoutIds
import app.res.StringIds
import app.resources2.BackPressHandler
import app.resources2.Strings
import app.ui.views.viewBinding
import app.binding2.FragmentDbHealthBinding
import dagger.hilt.android.AndroidEntryPoint
import email.EmailShare
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthNews
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthState

@AndroidEntryPoint
class DbHealthFragment :
    HiltDbHealthFragment(LayoutIds.fragment_db_health),
    com.arkivanov.mvikotlin.core.view.ViewRenderer<DbHealthState>,
    com.arkivanov.mvikotlin.core.view.ViewEvents<DbHealthFragment.UiEvent> {
    private val disposables = BackPressHandler()
    private val binding: FragmentDbHealthBinding by viewBinding(FragmentDbHealthBinding::bind)
    /**
     * Lazy, so the same adapter is used by setupRecyclerView, showRows and the share click,
     * whichever reaches it first.
     */
    private val adapter by lazy { createAdapter() }
    private val viewModel: DbHealthViewModel by viewModels()

    /**
     * send pushes UI events into this subject, and events() subscribes observers to it.
     */
    private val events = com.arkivanov.mvikotlin.rx.internal.PublishSubject<UiEvent>()

    fun send(event: UiEvent) {
        events.onNext(event)
    }

    override fun events(observer: com.arkivanov.mvikotlin.rx.Observer<UiEvent>): com.arkivanov.mvikotlin.rx.Disposable = events.subscribe(observer)

    override fun render(model: DbHealthState) {
        when (model) {
            // The initial state draws nothing, so the list keeps whatever it last showed.
            DbHealthState.InitialState -> Unit
            is DbHealthState.LoadedState -> showRows(model.dbHealthRows)
        }
    }

    private fun createAdapter() = DbHealthAdapter()

    private fun showRows(items: List<DbHealthRow>) {
        // An empty list counts as a failed refresh: the adapter keeps its old rows and only a
        // failure toast is shown. For example, with 5 rows on screen and an empty refresh, 5 rows
        // stay and sharing still sends those 5.
        if (items.isNotEmpty()) {
            adapter.setRows(items)
            // Needed because setRows does not notify the RecyclerView itself.
            adapter.notifyDataSetChanged()
            Toast.makeText(
                requireActivity(),
                requireActivity().getString(StringIds.developer_options_db_health_refreshed),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                requireActivity(),
                requireActivity().getString(StringIds.developer_options_db_health_could_not_refresh),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onRefreshClick(view: View) {
        send(UiEvent.RefreshClicked)
    }

    private fun onCleanClick(view: View) {
        send(UiEvent.CleanDbClicked)
    }

    private fun onShareClick(view: View) {
        // Shares the rows the adapter holds right now, which is an empty list if nothing has
        // loaded yet.
        send(UiEvent.ShareClicked(adapter.getRows()))
    }

    private fun bindClicks() {
        binding.refreshButton.setOnClickListener(::onRefreshClick)
        binding.cleanDbButton.setOnClickListener(::onCleanClick)
        binding.shareButton.setOnClickListener(::onShareClick)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
    }

    private fun navigateUp(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }

    fun handleSideEffect(sideEffect: DbHealthNews) {
        when (sideEffect) {
            is DbHealthNews.SendEmail -> {
                shareEmail(sideEffect.content, sideEffect.feedbackEmailAddress)
            }
        }
    }

    private fun shareEmail(emailContent: String, feedbackEmailAddress: String) {
        val appName = requireActivity().resources.getString(Strings.app_name)
        // With an app name of "Acme", the subject is "Acme - DB Health".
        val subject = "$appName - DB Health"
        requireActivity().let {
            EmailShare.send(
                fromActivity = it,
                subject = subject,
                emailBody = emailContent,
                toAddress = feedbackEmailAddress
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle, so the binding follows the fragment's view rather than the
        // fragment object.
        viewModel.bindLifecycle(this, viewLifecycleOwner.essentyLifecycle())

        setupRecyclerView()
        bindClicks()
        // The back action pops the navigation back stack, and it gets the fragment's lifecycle,
        // not the view's.
        setupToolbar(
            activity,
            lifecycle,
            binding.appBar.toolbarTitle,
            getString(StringIds.developer_options_db_health_title), binding.appBar.toolbarIcon
        ) { navigateUp(this) }
    }

    /**
     * Hands everything to BackPressHandler.bindToolbar; the optional activity and views default to
     * null.
     */
    fun setupToolbar(
        fragmentActivity: FragmentActivity? = null,
        lifecycle: Lifecycle,
        titleView: TextView? = null,
        toolbarTitle: String,
        backIconView: AppCompatImageView? = null,
        onBackPressed: () -> Unit
    ) {
        disposables.bindToolbar(
            fragmentActivity = fragmentActivity,
            lifecycle = lifecycle,
            title = titleView,
            toolbarTitle = toolbarTitle,
            icon = backIconView,
            onBackPressed = onBackPressed
        )
    }

    /**
     * User actions that the fragment sends to its event observers.
     */
    sealed class UiEvent {
        data object RefreshClicked : UiEvent()

        data object CleanDbClicked : UiEvent()

        data class ShareClicked(val dbHealthRows: List<DbHealthRow>) : UiEvent()
    }
}

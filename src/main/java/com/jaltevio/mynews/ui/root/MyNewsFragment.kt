/*
 * Runs the My News header: a horizontal row of chips built from the store state, plus an edit
 * button. In onViewCreated the fragment hands itself and its view lifecycle to MyNewsViewModel,
 * and the view model is also told of every resume. Chip taps and the edit button go out as
 * RootUiEvent values through the events subject. handleEvent turns store events into navigation:
 * to the edit flow, or to the auth flow with an Edit origin.
 */
package com.jaltevio.mynews.ui.root

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.NavigationFlow
import app.selection.SelectableItem
import app.ui.binding.MyNewsHostBinding
import app.ui.views.viewBinding
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.google.android.material.chip.Chip
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.mynews.R

/** The My News tab: its header with the chips of latest news, saved articles and the chosen topics, over the latest news. */
class MyNewsFragment : HiltMyNewsFragment(R.layout.fragment_my_news), ViewRenderer<MyNewsStore.MyNewsState>, ViewEvents<RootUiEvent> {

    private val binding by viewBinding(MyNewsHostBinding::bind)

    private val viewModel: MyNewsViewModel by viewModels()

    /**
     * Each subscriber from events() receives only the UI events sent after it subscribed.
     */
    private val events = PublishSubject<RootUiEvent>()

    private val chipsAdapter = ChipsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A horizontal layout manager makes the chips scroll sideways in a single row.
        binding.header.chipsRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.header.chipsRecycler.adapter = chipsAdapter
        binding.header.editButton.setOnClickListener { events.onNext(RootUiEvent.OpenEdit) }
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
    }

    override fun onDestroyView() {
        // The adapter lives on the fragment across view recreation, so it is detached from the old
        // RecyclerView here.
        binding.header.chipsRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The view model is called on every resume, not only the first.
        viewModel.onResume()
    }

    override fun events(observer: Observer<RootUiEvent>): Disposable = events.subscribe(observer)

    override fun render(model: MyNewsStore.MyNewsState) {
        // Each new state replaces all the chips through the adapter's setter, which redraws them.
        chipsAdapter.items = model.myNewsChipItems
    }

    fun handleEvent(event: MyNewsStore.MyNewsEvent) {
        when (event) {
            MyNewsStore.MyNewsEvent.OpenEdit -> navigateToFlow(NavigationFlow.EditFlow)
            // Both login cases open the auth flow with an Edit origin. ShowUnVerifyDialog also
            // passes AccountCreated with the event's e-mail as the entry.
            MyNewsStore.MyNewsEvent.ShowLoginDialog -> navigateToFlow(NavigationFlow.AuthFlow(SsoEventOrigin.Edit()))
            is MyNewsStore.MyNewsEvent.ShowUnVerifyDialog ->
                navigateToFlow(NavigationFlow.AuthFlow(SsoEventOrigin.Edit(), AuthEntry.AccountCreated(event.email)))
        }
    }

    /**
     * Maps the chip's kind to an event: the latest news and saved articles chips have their own
     * events, and a topic chip sends its key.
     */
    private fun onChipClicked(item: SelectableItem) = events.onNext(
        when (item) {
            is SelectableItem.LatestNews -> RootUiEvent.LatestNewsOpened
            is SelectableItem.SavedArticles -> RootUiEvent.SavedArticlesOpened
            is SelectableItem.Topic -> RootUiEvent.SavedTopicOpened(item.key)
        }
    )

    private inner class ChipsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Setting the list redraws every chip, with no diffing.
        var items: List<SelectableItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(Chip(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            with(holder.itemView as Chip) {
                // Rows are recycled, so the checkable and checked states are set again on every
                // bind. A chip is checked when its item is selected.
                isCheckable = true
                isChecked = item.isSelected
                when (item) {
                    is SelectableItem.LatestNews -> {
                        text = context.getString(R.string.my_news_latest_news)
                        // The two fixed chips swap their icon by selection. A topic chip sets only
                        // its text.
                        setChipIconResource(if (item.isSelected) item.selectedIconRes else item.defaultIconRes)
                    }
                    is SelectableItem.SavedArticles -> {
                        text = context.getString(R.string.my_news_saved_articles)
                        setChipIconResource(if (item.isSelected) item.selectedIconRes else item.defaultIconRes)
                    }
                    is SelectableItem.Topic -> text = item.name
                }
                // The listener captures the item from this bind, so a recycled chip reports the
                // item it currently shows.
                setOnClickListener { onChipClicked(item) }
            }
        }
    }
}

/*
 * Feeds a RecyclerView from a list of ListItems, mapping each item class to a view type and each
 * type to a holder and layout. Binding a holder starts a main-thread coroutine that forwards the
 * holder's flows into the shared stream that observeItems returns. The jobs map keeps at most one
 * such coroutine per holder, so rebinding or recycling the holder cancels the old one.
 */
package app.puzzle

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.ListItem
import app.repository.AppConfig
import app.resources2.Layouts
import app.ui.views.inflateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import puzzle.holder.PuzzleBaseHolder
import puzzle.holder.PuzzleContentHolder
import puzzle.holder.PuzzleDecorHolder
import puzzle.holder.PuzzleHeaderHolder
import puzzle.Layouts as PuzzleLayouts

/** The puzzles hub's list: header, decor, label, one item per puzzle, footer; the holders' clicks come out of [observeItems]. */
class PuzzleAdapter(private val configRepository: AppConfig) : RecyclerView.Adapter<PuzzleBaseHolder>() {

    /**
     * Created without replay or buffer, so an event emitted while nothing collects observeItems is
     * dropped rather than kept.
     */
    private val events = MutableSharedFlow<PuzzleAction>()
    private val items = mutableListOf<ListItem>()
    private val jobs = mutableMapOf<PuzzleBaseHolder, Job>()

    fun observeItems(): Flow<PuzzleAction> = events.asSharedFlow()

    /** 1 for an item that takes one column, else the type of a full-row item. */
    fun getSpanSize(position: Int): Int = getItemViewType(position)

    /**
     * The old list is cleared and every row is redrawn rather than compared, so an empty newItems
     * empties the list.
     */
    fun updateItems(newItems: List<ListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is ListItem.HeaderItem -> 0
        is ListItem.ContentItem -> 1
        ListItem.LabelItem -> 2
        ListItem.HeadView -> 3
        ListItem.FooterView -> 4
    }

    /**
     * viewType is the number getItemViewType returns. Labels need nothing beyond the base holder,
     * and types 3 and 4 share the decor holder with different layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PuzzleBaseHolder = when (viewType) {
        0 -> PuzzleHeaderHolder(configRepository, parent.inflateView(PuzzleLayouts.view_puzzle_header))
        1 -> PuzzleContentHolder(parent.inflateView(PuzzleLayouts.view_puzzle_item))
        2 -> PuzzleBaseHolder(parent.inflateView(PuzzleLayouts.view_puzzle_label))
        3 -> PuzzleDecorHolder(parent.inflateView(Layouts.view_rounded_head))
        4 -> PuzzleDecorHolder(parent.inflateView(Layouts.view_rounded_top))
        else -> throw IllegalArgumentException("unknown viewType $viewType")
    }

    override fun onBindViewHolder(holder: PuzzleBaseHolder, position: Int) {
        holder.bind(items[position])
        // A reused holder may still be forwarding its previous item's flows. Cancelling first
        // keeps one collector per holder, and a holder with no flows keeps none.
        jobs.remove(holder)?.cancel()
        if (holder.flows.isEmpty()) return
        jobs[holder] = CoroutineScope(Dispatchers.Main).launch {
            holder.flows.merge().collect { events.emit(it) }
        }
    }

    override fun onViewRecycled(holder: PuzzleBaseHolder) {
        jobs.remove(holder)?.cancel()
        super.onViewRecycled(holder)
    }
}

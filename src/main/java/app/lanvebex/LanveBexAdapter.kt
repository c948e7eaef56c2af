/*
 * Shows topics in a RecyclerView, reading rows from its own topics list, which updateTopics
 * replaces and moveTopic reorders in place. Every view holder created here has its click events
 * collected on a main-thread coroutine scope and re-emitted on one shared flow returned by
 * observeEvents. Detaching cancels that scope and its collectors, and the next attach builds a
 * fresh scope.
 */
package app.lanvebex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.topics2.ManageTopicItemBinding
import com.jaltevio.domain.model.Topic
import com.jaltevio.edit.ui.manage.LanveBexEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LanveBexAdapter : ListAdapter<Topic, TopicViewHolder>(TopicDiffCallback()) {
    var topics: MutableList<Topic> = mutableListOf()
    /**
     * With no replay, events emitted while nothing collects observeEvents are dropped.
     */
    private val events = MutableSharedFlow<LanveBexEvents>()
    /**
     * The SupervisorJob keeps one failing collector from cancelling the others.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A cancelled scope cannot launch new coroutines, so holders created after re-attaching
        // need a new scope.
        if (!scope.isActive) scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    fun observeEvents(): Flow<LanveBexEvents> = events.asSharedFlow()

    fun updateTopics(content: List<Topic>) {
        topics = content.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * The item is removed and then inserted at to, so from=0, to=2 on [A,B,C] gives [B,C,A].
     */
    fun moveTopic(from: Int, to: Int) {
        val item = topics[from]
        topics.removeAt(from)
        topics.add(to, item)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = topics[position]
        holder.bind(topic = topic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding =
            ManageTopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = TopicViewHolder(binding = binding)
        scope.launch {
            holder.getTopicClicks().collect { event -> events.emit(event) }
        }
        return holder
    }
}

/*
 * Shows a flat list of group headers and topics in a RecyclerView and reports taps as actions on a
 * shared flow. A single header check drives both the view type and the sticky-header query, so a
 * TopicHeader always gets a header holder and a TopicItem a topic holder.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.topics2.AddTopicHeaderItemBinding
import app.topics2.AddTopicItemBinding
import com.jaltevio.edit.ui.add.AddTopicsAction
import com.jaltevio.edit.ui.add.StickyHeaderProvider
import com.jaltevio.edit.ui.add.TopicListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The topics that can be added, under the headers of their groups; a click on a topic adds it. */
class AddTopicsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderProvider {

    private var items: List<TopicListItem> = emptyList()
    /**
     * The one extra buffer slot lets tryEmit, which cannot suspend, hand over a tap while the
     * collector is busy. If that slot is still full, the tap is dropped.
     */
    private val clicks = MutableSharedFlow<AddTopicsAction>(extraBufferCapacity = 1)

    fun clickResults(): Flow<AddTopicsAction> = clicks

    fun setItems(content: List<TopicListItem>) {
        items = content
        // The whole list is swapped without diffing, so every row is rebound. filterItems takes
        // this same path.
        notifyDataSetChanged()
    }

    fun filterItems(filtered: List<TopicListItem>) = setItems(filtered)

    /**
     * getOrNull makes an out-of-range position count as not a header instead of throwing.
     */
    override fun isStickyHeader(position: Int) = items.getOrNull(position) is TopicListItem.TopicHeader

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (isStickyHeader(position)) HEADER else TOPIC

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderHolder(AddTopicHeaderItemBinding.inflate(inflater, parent, false))
        } else {
            TopicHolder(AddTopicItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TopicListItem.TopicHeader -> (holder as HeaderHolder).binding.lblAddHeaderItemName.text = item.groupName
            is TopicListItem.TopicItem -> with((holder as TopicHolder).binding) {
                lblAddTopicName.text = item.topicName
                // Holders are reused, so the checkbox is reset to unchecked on every bind. The row
                // and the checkbox emit the same AddTopic action.
                chAddTopicItem.isChecked = false
                root.setOnClickListener { clicks.tryEmit(AddTopicsAction.AddTopic(item)) }
                chAddTopicItem.setOnClickListener { clicks.tryEmit(AddTopicsAction.AddTopic(item)) }
            }
        }
    }

    private class HeaderHolder(val binding: AddTopicHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class TopicHolder(val binding: AddTopicItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val HEADER = 0
        const val TOPIC = 1
    }
}

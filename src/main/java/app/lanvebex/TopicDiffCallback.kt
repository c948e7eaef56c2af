/*
 * List diffing for topics: numericId decides whether two entries are the same topic, and name
 * decides whether it needs rebinding.
 */
package app.lanvebex

import androidx.recyclerview.widget.DiffUtil
import com.jaltevio.domain.model.Topic

class TopicDiffCallback : DiffUtil.ItemCallback<Topic>() {
    override fun areContentsTheSame(oldItem: Topic, newItem: Topic): Boolean {
        // Only name is compared, so changes to other Topic fields do not mark an item as changed.
        return oldItem.name == newItem.name
    }

    override fun areItemsTheSame(oldItem: Topic, newItem: Topic): Boolean {
        return oldItem.numericId == newItem.numericId
    }
}

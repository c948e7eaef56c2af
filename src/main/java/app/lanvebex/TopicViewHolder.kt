/*
 * Binds a Topic to a list row and turns the row's delete-button clicks and drag-handle presses
 * into one Flow of LanveBexEvents. bind stores the topic in itemView.tag, and the delete mapping
 * reads it back from there. So bind must run before a delete click is handled.
 */
package app.lanvebex

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flowext.throttleFirst
import app.topics2.ManageTopicItemBinding
import com.jaltevio.domain.model.Topic
import com.jaltevio.edit.ui.manage.LanveBexEvents
import com.jaltevio.edit.ui.manage.LanveBexItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import reactivecircus.flowbinding.android.view.clicks
import reactivecircus.flowbinding.android.view.touches

class TopicViewHolder(
    private val binding: ManageTopicItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun readTopicTag(view: View): Topic = view.tag as Topic

    fun bind(topic: Topic) {
        itemView.tag = topic
        binding.lblManageTopicName.text = topic.name
    }

    fun getTopicClicks(): Flow<LanveBexEvents> {
        val deleteClicks = binding.btnManageTopicDelete
            .clicks()
            .throttleFirst(500)
            .map {
                // The topic is read from the tag when the click fires, not when the flow is built,
                // so a recycled row reports the topic it currently shows.
                val topic = readTopicTag(itemView)
                LanveBexEvents.TopicClickEvent(LanveBexItem(topic.name, topic.key))
            }

        // Dragging starts as soon as the handle is pressed down
        val dragEvents = binding.btnManageTopicDragHandle
            .touches()
            .filter { it.actionMasked == MotionEvent.ACTION_DOWN }
            .map { LanveBexEvents.TopicDragEvent(this) }

        return merge(deleteClicks, dragEvents)
    }
}

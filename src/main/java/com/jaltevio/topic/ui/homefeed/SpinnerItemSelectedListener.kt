/*
 * Maps a spinner choice to a topic position and smoothly scrolls the fragment's recycler view
 * there. The spinner index looks up positions, so the list needs one entry per spinner item. The
 * scroll runs later on the recycler view's queue, wrapped in the fragment's idling resource
 * counter.
 */
package com.jaltevio.topic.ui.homefeed

import android.view.View
import android.widget.AdapterView
import com.jaltevio.topic.view.SnappedGridLayoutManager

class SpinnerItemSelectedListener(
    private val positions: List<Int>,
    private val fragment: HomeFeedFragment,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A spinner index past the end of positions throws IndexOutOfBoundsException.
        val topicPosition = positions[position]
        // Defer the scroll to the recycler view's message queue.
        fragment.binding.recyclerView.post {
            scrollToTopic(view, fragment, topicPosition)
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        // Nothing to do here
    }

    private fun scrollToTopic(view: View?, fragment: HomeFeedFragment, position: Int) {
        // With a null view the deferred scroll does nothing, not even touch the idling counter.
        if (view == null) return

        // Keep the idling resource busy while the scroll runs.
        fragment.topicIdlingResource.increment()
        val layoutManager = fragment.binding.recyclerView.layoutManager as SnappedGridLayoutManager
        layoutManager.scrollToPositionSmoothly(fragment.binding.recyclerView, position)
        // The app bar expands, animated, only for position 0 and collapses for any other topic.
        fragment.binding.topBar.appbarHomeFeed.setExpanded(position == 0, true)
        fragment.topicIdlingResource.decrement()
    }
}

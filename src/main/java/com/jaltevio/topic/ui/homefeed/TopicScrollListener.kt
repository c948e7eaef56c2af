/*
 * Keeps the top bar title in step with scrolling: on each scroll it asks the fragment which label
 * index matches the first visible item and shows that topic's name, or the header logo for the
 * selected topic. It also holds the fragment's idling resource busy from the first scroll state
 * change until the list settles.
 */
package com.jaltevio.topic.ui.homefeed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.views.setGone
import app.ui.views.setVisible

class TopicScrollListener(
    private val topicsByIndex: Map<Int, Pair<String, String>>,
    private val fragment: HomeFeedFragment,
    private val selectedIndex: Int,
) : RecyclerView.OnScrollListener() {

    /**
     * Topic item indexes in the map's key order, handed to the fragment's label lookup.
     */
    private val positions = topicsByIndex.keys.toList()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Increments only while the counter is idle, so repeated state changes within one scroll
        // add at most one count.
        if (fragment.topicIdlingResource.getCountingIdlingResource().isIdleNow) fragment.topicIdlingResource.increment()
        // Example: DRAGGING takes the count from 0 to 1, SETTLING leaves it at 1, and IDLE brings
        // it back to 0.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.topicIdlingResource.decrement()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
        // Get the first item visible (1st in the row). Add 1 as the positions are zero based.
        val position = layoutManager.findFirstVisibleItemPosition() + 1
        val index: Int = fragment.getPreviousLabelPosition(position, positions)
        // A label index with no topic entry leaves the title unchanged.
        val (topicName: String, topicSlug: String) = topicsByIndex[index] ?: return
        // Skips the work, and the tracking event, when the title already shows this topic.
        if (fragment.binding.topBar.lblTopicName.text == topicName) return

        // The topic at the selected index shows the logo instead of its name.
        if (index != selectedIndex) {
            fragment.binding.topBar.lblTopicName.text = topicName
            fragment.binding.topBar.header.setGone()
            fragment.binding.topBar.lblTopicName.setVisible()

            // Sent only when the title switches to a different topic that is not the selected one.
            fragment.dispatch(FeedEvent.TrackHeaderDisplayed(topicSlug))
        } else {
            fragment.binding.topBar.lblTopicName.text = ""
            fragment.binding.topBar.header.setVisible()
            fragment.binding.topBar.lblTopicName.setGone()
        }
    }
}

/*
 * Returns the transform applied to the item at an index; an out-of-range index throws.
 */
package app.podcasts.screen

import podcast.PodcastItem

class PodcastListAccessor(
    private val transform: (PodcastItem) -> Any?,
    private val items: List<PodcastItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return transform.invoke(items[index])
    }
}

package shared

import androidx.lifecycle.ViewModel

/** Keeps the teaser list's scroll position that an article screen hands back. */
class TeaserViewModel : ViewModel() {
    var scrollPosition: Int? = null
        private set

    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }
}

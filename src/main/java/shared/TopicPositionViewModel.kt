package shared

import androidx.lifecycle.ViewModel

/** Keeps the manage-topics list's scroll position while the activity lives. */
class TopicPositionViewModel : ViewModel() {
    var scrollPosition: Int? = null
}

package common

import androidx.lifecycle.ViewModel

/** Keeps the add-topics list's scroll position while the activity lives. */
class ListViewModel : ViewModel() {
    var scrollPosition: Int? = null
}

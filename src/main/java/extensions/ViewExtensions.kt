package extensions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Whether this is a position in a list rather than [RecyclerView.NO_POSITION]. */
fun Int.isValidPosition(): Boolean = this != RecyclerView.NO_POSITION

/** Whether the fragment is added and its view is created. */
fun Fragment.isViewAvailable(): Boolean = isAdded && view != null

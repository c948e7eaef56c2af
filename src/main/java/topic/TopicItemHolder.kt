package topic

import androidx.recyclerview.widget.RecyclerView
import app.ui.util.SnackbarHelper.SnackbarMessenger

/**
 * Common interface for topic item holders.
 */
internal interface TopicItemHolder : SnackbarMessenger {
  val viewHolder: RecyclerView.ViewHolder
}

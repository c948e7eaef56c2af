package puzzle.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content.ListItem
import app.puzzle.PuzzleAction
import kotlinx.coroutines.flow.Flow

open class PuzzleBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {}

    open fun bind(item: ListItem) {
        // default implementation is empty
    }

    open val flows: List<Flow<PuzzleAction>>
        // default implementation is an empty list
        get() = listOf()
}

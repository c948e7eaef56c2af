/*
 * Sets the comments header title by writing a string resource id into titleRes, chosen from the
 * destination route of each back stack entry passed in.
 */
package articlecomments.compose

import androidx.navigation.NavBackStackEntry
import resources.CommentStrings
import androidx.compose.runtime.MutableState

internal class RouteTitleCoroutine(
    private val titleRes: MutableState<Int>,
) : suspend (NavBackStackEntry) -> Unit {

    override suspend fun invoke(entry: NavBackStackEntry) {
        // An entry with no route returns early, so titleRes keeps its previous value.
        val route = entry.destination.route ?: return

        val commentHeaderText = when (route) {
            "comments_thread_route?thread_id={thread_id}" -> {
                CommentStrings.thread
            }

            "comments_route" -> {
                CommentStrings.comments
            }

            "comments_history_route?user_uuid={user_uuid}" -> {
                CommentStrings.comments_history
            }

            else -> {
                // Any route not matched above falls back to the thread title.
                CommentStrings.thread
            }
        }

        titleRes.value = commentHeaderText
    }
}

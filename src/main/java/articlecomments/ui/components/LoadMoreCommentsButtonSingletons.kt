package articlecomments.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.CommentStrings

/**
 * Holds the composable lambda for the content of the "Load More Comments" button.
 */
object LoadMoreCommentsButtonSingletons {
    var lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(CommentStrings.load_more_comments))
    }
}

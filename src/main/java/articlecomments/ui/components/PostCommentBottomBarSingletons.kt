/*
 * Holds three composable lambdas: one draws a close icon, and two set up PostCommentBottomBar in
 * sample states. One setup pairs a send-enabled bar that counts interactions with a reply bar. The
 * other shows only the reply bar. Every bar gets its own remembered FocusRequester. Both reply
 * setups read CommentFixtures.comments[0], so that fixture list must not be empty.
 */
package articlecomments.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.components.VerticalSpacer
import app.comments2.CommentFixtures
import resources.R
import app.colors.AppTheme

internal object PostCommentBottomBarSingletons {

    @Suppress("ktlint:standard:function-naming")
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            tint = AppTheme.colors.secondaryLayer.highlightedForeground,
        )
    }

    @Suppress("ktlint:standard:function-naming")
    val `lambda-2`: @Composable () -> Unit = {
        Column {
            // Counts interactions with the first bar. It starts at zero, so the label below stays
            // hidden until the first interaction.
            var clicked by remember {
                mutableStateOf(
                    0
                )
            }

            // Remembered without keys, so every recomposition passes the same lambda instance.
            // Incrementing the state-backed counter recomposes the Column and updates the label.
            val onProfilePhotoClick: () -> Unit = remember {
                {
                    clicked++
                    Unit
                }
            }

            val focusRequester1 = remember {
                FocusRequester()
            }

            PostCommentBottomBar(
                showSend = true,
                onUserInteraction = onProfilePhotoClick,
                focusRequester = focusRequester1,
            )
            // For example, with clicked = 3 this shows a 16 dp gap and then the text "Clicked 3".
            if (clicked > 0) {
                VerticalSpacer(height = 16.dp)
                Text(
                    text = "Clicked $clicked",
                )
            }
            val state = CommentFixtures.comments[0]

            val focusRequester2 = remember {
                FocusRequester()
            }

            PostCommentBottomBar(
                replyTo = state,
                focusRequester = focusRequester2,
            )
        }
    }

    /**
     * Shows only the reply variant of the bar, without the send-enabled bar and click counter of
     * the previous lambda.
     */
    @Suppress("ktlint:standard:function-naming")
    val `lambda-3`: @Composable () -> Unit = {
        val state = CommentFixtures.comments[0]

        val focusRequester = remember {
            FocusRequester()
        }

        PostCommentBottomBar(
            replyTo = state,
            focusRequester = focusRequester,
        )
    }
}

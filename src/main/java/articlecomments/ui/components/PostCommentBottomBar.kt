/*
 * Renders the input bar for writing either a top-level comment or a reply. PostCommentBottomBar
 * picks the plain PostComment layout when replyTo is null; otherwise it uses PostReplay, which
 * puts a ReceiverCommentDetails header above the same PostComment. Each path keeps its draft text
 * locally and passes it out through onPostClick together with the comment being answered. When
 * showSend is true, the field stops taking input: presses and the send button call
 * onUserInteraction instead. The caller supplies the FocusRequester, so it can focus the field in
 * either mode.
 */
package articlecomments.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.colors.AppTheme
import app.comments.R
import app.comments.ArticleCommentState
import app.designsystem.components.AppTextField
import app.designsystem.components.HorizontalSpacer
import app.designsystem.components.defaultTextFieldStyle

@Composable
fun PostCommentBottomBar(
    modifier: Modifier = Modifier,
    onPostClick: (String, ArticleCommentState?) -> Unit = { _, _ -> },
    showSend: Boolean = false,
    onUserInteraction: () -> Unit = {},
    replyTo: ArticleCommentState? = null,
    focusRequester: FocusRequester,
    onDismiss: () -> Unit = {}
) {
    if (replyTo == null) {
        PostComment(
            modifier = modifier,
            showSend = showSend,
            onUserInteraction = onUserInteraction,
            focusRequester = focusRequester,
            onPostClick = onPostClick
        )
    } else {
        PostReplay(
            modifier = modifier,
            showSend = showSend,
            onUserInteraction = onUserInteraction,
            onPostClick = onPostClick,
            replyTo = replyTo,
            focusRequester = focusRequester,
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun PostComment(
    modifier: Modifier,
    showSend: Boolean,
    onUserInteraction: () -> Unit,
    focusRequester: FocusRequester,
    onPostClick: (String, ArticleCommentState?) -> Unit,
    replyTo: ArticleCommentState? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
    ) {
        // The draft lives inside the Row scope and is saved with rememberSaveable, so it survives
        // configuration changes. It is cleared only after a successful post.
        var text by rememberSaveable { mutableStateOf("") }
        val focusManager = LocalFocusManager.current

        // Only tracked while the field must hand interactions over instead of accepting input
        val interactionSource = if (showSend) {
            val source = remember { MutableInteractionSource() }
            // Keying the effect on the remembered source starts one collector for the life of that
            // source. Each Press calls onUserInteraction and then clears focus, so the field does
            // not keep the keyboard open while it is only handing interactions over.
            LaunchedEffect(source) {
                source.interactions.collect {
                    if (it is PressInteraction.Press) {
                        onUserInteraction()
                        focusManager.clearFocus()
                    }
                }
            }
            source
        } else {
            null
        }

        // Focusability follows showSend. With a null interactionSource the field is focusable, and
        // a click requests focus through the caller's FocusRequester. With a non-null source,
        // focusable is disabled and presses go to the collector above.
        AppTextField(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 40.dp, max = 120.dp)
                .clickable { focusRequester.requestFocus() }
                .focusRequester(focusRequester)
                .focusable(enabled = interactionSource == null),
            value = text,
            onValueChange = {
                // Comments are capped at 1800 characters
                if (it.length <= 1800) {
                    // An edit that would go past the cap is dropped as a whole rather than
                    // truncated. For example, pasting 50 characters into a 1780-character draft
                    // gives 1830 characters, so text stays at its previous 1780.
                    text = it
                }
            },
            placeholder = stringResource(R.string.your_comment),
            keyboardOptions = defaultTextFieldStyle.copy(imeAction = ImeAction.Default),
            interactionSource = interactionSource
        )

        // With showSend true, the button only calls onUserInteraction and posts nothing. Otherwise
        // an empty draft is ignored, and a non-empty draft is passed out with replyTo (null for
        // top-level comments), then cleared and unfocused.
        CheckedCircleButton(
            onClick = {
                if (showSend) {
                    onUserInteraction()
                } else if (text.isNotEmpty()) {
                    onPostClick(text, replyTo)
                    text = ""
                    focusManager.clearFocus()
                }
            },
            iconRes = R.drawable.ic_arrow_up,
            contentDescription = "Send comment",
            size = AppTheme.spacing.large
        )
    }
}

/**
 * Lays the reply header over the input and wraps the post callback, so that a successful reply
 * also leaves reply mode.
 */
@Composable
fun PostReplay(
    modifier: Modifier,
    showSend: Boolean,
    onUserInteraction: () -> Unit,
    onPostClick: (String, ArticleCommentState?) -> Unit,
    replyTo: ArticleCommentState,
    focusRequester: FocusRequester,
    onDismiss: () -> Unit = {},
) {
    Column(
        modifier = modifier
    ) {
        ReceiverCommentDetails(
            comment = replyTo,
            onDismiss = onDismiss
        )
        // The caller's modifier is already applied to the Column, so the inner input gets a fresh
        // Modifier. The wrapper calls onDismiss after onPostClick, which hides the header once the
        // reply is sent.
        PostComment(
            modifier = Modifier,
            showSend = showSend,
            onUserInteraction = onUserInteraction,
            focusRequester = focusRequester,
            onPostClick = { text, comment ->
                onPostClick(text, comment)
                onDismiss()
            },
            replyTo = replyTo,
        )
    }
}

/**
 * Shows whom the user is replying to: a label with the author's nickname, then one line of the
 * original message, with a close button that calls onDismiss.
 */
@Composable
fun ReceiverCommentDetails(
    comment: ArticleCommentState,
    onDismiss: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.spacing.small, horizontal = AppTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            Row {
                Text(
                    text = stringResource(R.string.reply_to),
                    style = AppTheme.typography.caption
                )
                HorizontalSpacer(width = AppTheme.spacing.small)
                Text(
                    text = comment.author.nickName,
                    style = AppTheme.typography.captionBold
                )
            }
            // Limiting the message to one ellipsized line keeps the header the same height however
            // long the quoted comment is.
            Text(
                text = comment.model.message,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
        }
        // The close button is pinned to the top of the row, while the text column is centered
        // vertically. This keeps the button level with the "reply to" line.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Top)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
            )
        }
    }
}

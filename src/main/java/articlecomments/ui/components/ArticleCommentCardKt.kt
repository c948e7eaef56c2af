/*
 * Renders one article comment as a Compose card, and adds whole comment threads to a lazy list by
 * calling itself for each expanded comment's replies. A public entry point builds an
 * ArticleCommentScope that carries the comment state, the action callback and the article style.
 * It then branches on the comment's CommentState: visible comments get the full layout, other
 * states get a disabled layout for the author or a short notice for everyone else. Every user
 * interaction is sent upward as a CommentAction through the scope's callback. The only local state
 * is remembered flags kept in sync with the comment's recorded user actions.
 */
package articlecomments.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jaltevio.domain.model.ArticleStyle
import java.util.Locale
import app.comments.ArticleCommentState
import app.comments.state.CommentAction
import app.comments3.CommentState
import app.comments3.CommentUserAction
import app.designsystem.components.FilledButton
import app.designsystem.components.HorizontalSpacer
import app.designsystem.components.JalteVioCard
import app.designsystem.components.VerticalSpacer
import app.designsystem.components.highlightedButtonColors
import app.colors.AppTheme
import articlecomments.R

/**
 * Public card for a comment inside a thread. lineWidth is used twice: it is passed as a raw float
 * to the thread-link drawing, and it is also used as left padding so the card content starts after
 * that link. replyIndent and showReplies are passed only to the link drawing.
 */
@Composable
fun ArticleCommentCard(
    modifier: Modifier = Modifier,
    model: ArticleCommentState,
    articleStyle: ArticleStyle = ArticleStyle.None,
    isFlagged: Boolean,
    action: (CommentAction) -> Unit = {},
    lineWidth: Dp = 0.dp,
    showReplies: Boolean = false,
    background: Color = Color.Unspecified,
    replyIndent: Int = 1
) {
    // Keyed on Unit, so this runs once each time the card enters composition and does not run
    // again if the model changes while the card stays on screen. An empty authorUuid is taken to
    // mean the author is not loaded yet, so LoadUser is dispatched.
    LaunchedEffect(Unit) {
        if (model.author.authorUuid.isEmpty()) action.invoke(CommentAction.LoadUser(model))
    }
    // The scope is rebuilt whenever model, action or articleStyle changes. Callers that pass a
    // fresh lambda on every recomposition therefore get a new scope each time.
    val scope = rememberArticleCommentScope(model, action, articleStyle)
    JalteVioCard(
        modifier
            .drawReplayLink(background, showReplies, lineWidth.value, replyIndent, model.showLevel1Link)
            .padding(start = lineWidth),
        scope.cardColors()
    ) {
        // Only VISIBLE shows the message with counts and a toolbox. Every other state falls
        // through to one of the two disabled layouts.
        when (model.model.state) {
            CommentState.VISIBLE -> {
                ArticleDefaultCommentCard(scope, Modifier, isFlagged, model, isAuthorClickable = true)
            }

            else -> {
                // The author sees their own hidden comment together with its text and a "find out
                // why" action. Other users see only a one-line status notice.
                if (model.author.isCurrentUser) {
                    CurrentUserCommentDisabled(scope)
                } else {
                    OtherUserCommentDisabled(scope)
                }
            }
        }
    }
}

/* *************************************** Like section start *************************************** */

@Composable
private fun ArticleCommentLikesCount(
    likes: Int,
    icon: Int,
    color: Color = AppTheme.colors.text.secondary
) {
    // Shows the count as plain digits at 70% alpha next to its icon. For example, likes = 12
    // renders "12" followed by the icon.
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingXs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            likes.toString(),
            modifier = Modifier.alpha(0.7f),
            color = color,
            style = AppTheme.typography.bodySmall
        )
        // The empty content description leaves the icon out of accessibility, so only the number
        // is read aloud.
        Icon(painterResource(icon), "", tint = color)
    }
}

/**
 * Shows totalLikes above totalDislikes, aligned to the right edge. Both use the scope's secondary
 * text color, so they follow the article style.
 */
@Composable
private fun CommentLikesAndUnlikesNumber(scope: ArticleCommentScope) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingS),
        horizontalAlignment = Alignment.End
    ) {
        val color = scope.textColors().secondary
        ArticleCommentLikesCount(
            likes = scope.state.model.totalLikes,
            icon = R.drawable.ic_thumbs_up,
            color = color
        )

        ArticleCommentLikesCount(
            likes = scope.state.model.totalDislikes,
            icon = R.drawable.ic_thumbs_down,
            color = color
        )
    }
}

/**
 * In compact mode this is an icon-only toolbox button. isHighlighted then picks between
 * highlighted and selected icon colors, so the compact button never uses the plain default colors.
 * In full mode it is a filled button with the reply label. isHighlighted then passes the
 * primary-button colors through highlightedButtonColors.
 */
@Composable
private fun CommentReplayButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isCompact: Boolean = false,
    isHighlighted: Boolean = false
) {
    val colors = AppTheme.colors.primaryButton
    when (isCompact) {
        true -> {
            ToolboxIconButton(
                onClick = onClick,
                icon = R.drawable.ic_replay,
                contentDescription = stringResource(R.string.reply),
                colors = if (isHighlighted) {
                    ToolboxIconButtonDefaults.highlightedColors()
                } else {
                    ToolboxIconButtonDefaults.selectedColors()
                }
            )
        }

        false -> {
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = colors.background,
                contentColor = colors.content
            )
            FilledButton(
                modifier = modifier.height(AppTheme.dimens.buttonHeight),
                onClick = onClick,
                contentPadding = PaddingValues(
                    horizontal = AppTheme.dimens.spacingS,
                    vertical = AppTheme.dimens.spacingXs
                ),
                colors = if (isHighlighted) highlightedButtonColors(buttonColors) else buttonColors
            ) {
                Text(stringResource(R.string.reply))
            }
        }
    }
}

/* *************************************** Like section end *************************************** */

/* *************************************** Comment Author section start *************************************** */
@Composable
private fun CommentAuthor(
    scope: ArticleCommentScope,
    modifier: Modifier = Modifier,
    isClickable: Boolean = false
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, which is the name-and-date
    // column. The avatar box fills that height, and aspectRatio(1f) makes it as wide as it is
    // tall, so the circle grows with the text.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingS)
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .background(scope.state.author.avatarGradient, CircleShape)
        ) {
            // Shows the first character of the nickname, uppercased with Locale.ROOT so the result
            // does not depend on the device locale. "maria" becomes "M". An empty nickname gives
            // an empty string, leaving a blank gradient circle.
            Text(
                scope.state.author.nickName.take(1).uppercase(Locale.ROOT),
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme.colors.text.onAvatar,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.avatarInitials
            )
        }
        // The weight lets the text column take the space the avatar leaves. The click handler is
        // attached only when isClickable is true, and it sends UsernameClick with the whole
        // comment state.
        val infoModifier = Modifier
            .weight(1f, fill = true)
            .align(Alignment.CenterVertically)
            .let {
                if (isClickable) {
                    it.clickable { scope.action(CommentAction.UsernameClick(scope.state)) }
                } else {
                    it
                }
            }
        Column(
            modifier = infoModifier,
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingXs)
        ) {
            // Both the nickname and the date are limited to one line with an ellipsis, so long
            // values never push the row taller than the avatar height set above.
            Text(
                scope.state.author.nickName,
                color = scope.textColors().primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.label
            )
            Text(
                scope.state.model.formattedDate,
                modifier = Modifier.alpha(0.7f),
                color = scope.textColors().secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySmall
            )
        }
    }
}

/* *************************************** Comment Author section end *************************************** */
/* ************************************************ Comment section start **************************************** */
@Composable
private fun CommentText(scope: ArticleCommentScope) {
    // Shows the message unstyled by the scope, so it uses the theme's default text color rather
    // than the article-style colors.
    Text(scope.state.model.message, style = AppTheme.typography.bodySmall)
}

/* *********************************************** Comment section end ***************************************** */
@Composable
private fun CommentToolbox(scope: ArticleCommentScope) {
    // SpaceBetween spreads up to three groups across the width: votes on the left, the reply
    // expander in the middle when there are replies, and flag plus reply on the right. With no
    // replies, only the two outer groups remain.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val comment = scope.state.model
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingS)
        ) {
            // These are remembered without keys, so they survive recomposition at this position.
            // The LaunchedEffect below resyncs them whenever the comment's actions change.
            // Clicking does not flip them locally. They change only when new actions come back in
            // the state.
            var liked by remember { mutableStateOf(comment.actions.contains(CommentUserAction.LIKE)) }
            var disliked by remember { mutableStateOf(comment.actions.contains(CommentUserAction.DISLIKE)) }
            LaunchedEffect(comment.actions) {
                liked = comment.actions.contains(CommentUserAction.LIKE)
                disliked = comment.actions.contains(CommentUserAction.DISLIKE)
            }
            // The click toggles based on the current flag: an existing LIKE sends RemoveLike,
            // otherwise Like. Dislike works the same way. Both votes can be active together if
            // both are in actions.
            ToolboxIconButton(
                onClick = {
                    scope.action(
                        if (liked) CommentAction.RemoveLike(scope.state) else CommentAction.Like(scope.state)
                    )
                },
                icon = R.drawable.ic_thumbs_up,
                contentDescription = "Like",
                colors = when (liked) {
                    true -> ToolboxIconButtonDefaults.selectedColors()
                    false -> ToolboxIconButtonDefaults.colors()
                }
            )
            ToolboxIconButton(
                onClick = {
                    scope.action(
                        if (disliked) CommentAction.RemoveDislike(scope.state) else CommentAction.Dislike(scope.state)
                    )
                },
                icon = R.drawable.ic_thumbs_down,
                contentDescription = "Dislike",
                colors = when (disliked) {
                    true -> ToolboxIconButtonDefaults.selectedColors()
                    false -> ToolboxIconButtonDefaults.colors()
                }
            )
        }
        // Level 0 or 1 opens a separate thread view. Level 2 and deeper expands or collapses the
        // replies in place. For example, a level-1 comment with 4 replies sends OpenThread.
        if (scope.state.model.totalReplies > 0) {
            ExpandOrCollapseRepliesButton(
                replyCount = scope.state.model.totalReplies,
                isExpanded = scope.state.isExpanded,
                onClick = {
                    // The action depends on how deep the comment sits in the thread
                    scope.action(
                        if (scope.state.level < 2) CommentAction.OpenThread(scope.state)
                        else CommentAction.ExpandOrCollapseReplays(scope.state)
                    )
                })
        }
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingS)
        ) {
            // Starts as false and is set from actions only after the effect runs. The first frame
            // therefore shows the unflagged colors even for an already flagged comment.
            var flagged by remember { mutableStateOf(false) }
            LaunchedEffect(comment.actions) {
                flagged = comment.actions.contains(CommentUserAction.FLAG)
            }
            // The flag button always sends ReportRequest, even when the comment is already
            // flagged. Any un-flag handling is left to the receiver.
            ToolboxIconButton(
                modifier = Modifier.align(Alignment.CenterVertically),
                onClick = { scope.action(CommentAction.ReportRequest(scope.state)) },
                icon = R.drawable.ic_exclamation,
                contentDescription = "Flag",
                colors = when (flagged) {
                    true -> ToolboxIconButtonDefaults.selectedColors()
                    false -> ToolboxIconButtonDefaults.colors()
                }
            )
            // The reply button shrinks to an icon only at exactly level 2 with replies, where the
            // expander also sits in this row. Level 2 with 3 replies is compact; level 1 with 3
            // replies or level 2 with 0 replies uses the full labeled button.
            val isCompact = scope.state.level == 2 && scope.state.model.totalReplies > 0
            CommentReplayButton(
                onClick = { scope.action(CommentAction.Reply(scope.state)) },
                isCompact = isCompact
            )
        }
    }
}

/**
 * When expanded, it shows the close label in primary colors. When collapsed, it shows a plural
 * label in secondary colors. replyCount is passed both as the plural quantity and as the format
 * argument, so 1 picks the singular form and 5 picks the plural form containing "5".
 */
@Composable
private fun ExpandOrCollapseRepliesButton(
    modifier: Modifier = Modifier,
    replyCount: Int,
    isExpanded: Boolean,
    onClick: () -> Unit
) {
    val colors = if (isExpanded) AppTheme.colors.primaryButton else AppTheme.colors.secondaryButton
    val text = if (isExpanded) stringResource(R.string.close) else
        pluralStringResource(R.plurals.replies, replyCount, replyCount)
    FilledButton(
        modifier = modifier.height(AppTheme.dimens.buttonHeight),
        onClick = onClick,
        contentPadding = PaddingValues(
            horizontal = AppTheme.dimens.spacingS,
            vertical = AppTheme.dimens.spacingXs
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.background,
            contentColor = colors.content
        )
    ) {
        Text(text)
    }
}

/* *********************** Add comment in the same view section start **************************** */
fun LazyListScope.addArticleCommentWithReplies(
    modifier: Modifier = Modifier,
    model: ArticleCommentState,
    articleStyle: ArticleStyle = ArticleStyle.None,
    isFlagged: Boolean = true,
    action: (CommentAction) -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(start = 0.dp),
    lineWidth: Dp = 0.dp,
    showReplies: Boolean = true,
    replyIndent: Int = 1,
    background: Color = Color.Transparent
) {
    item(key = model.hashCode()) {
        ArticleCommentCard(
            modifier = modifier.padding(contentPadding).animateItem(),
            model = model,
            articleStyle = articleStyle,
            isFlagged = isFlagged,
            action = action,
            lineWidth = lineWidth,
            showReplies = showReplies,
            background = background,
            replyIndent = replyIndent
        )
    }

    // Replies get no modifier from the parent and the default ArticleStyle. They reuse the
    // parent's contentPadding, isFlagged, callback and background.
    if (model.isExpanded && model.replies.isNotEmpty()) {
        // The indent comes from each reply's own level: level 1 gives 48.dp and level 2 gives
        // 96.dp. showReplies is true only for the last reply. For three replies, indexes 0 and 1
        // get false and index 2 gets true.
        model.replies.forEachIndexed { index, reply ->
            addArticleCommentWithReplies(
                modifier = Modifier,
                model = reply,
                isFlagged = isFlagged,
                action = action,
                contentPadding = contentPadding,
                lineWidth = (reply.level * 48).dp,
                showReplies = index == model.replies.size - 1,
                replyIndent = reply.level,
                background = background
            )
        }
    }
}

/* *********************** Add comment in the same view section end **************************** */

@Composable
private fun CurrentUserCommentDisabled(scope: ArticleCommentScope) {
    // The article style's palette is used when it provides one, otherwise the theme's
    // disabled-comment colors. The background is striped with a 6.dp stripe parameter.
    val colors = articleStyleColors(scope.style) ?: AppTheme.colors.disabledComment
    Column(
        modifier = Modifier
            .background(createStripeBrush(colors.background, colors.stripe, 6.dp, 1f))
            .padding(AppTheme.dimens.spacingM),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingM)
    ) {
        // The author is not clickable here. The right side shows the status text and the "find out
        // why" button instead of vote counts.
        Row {
            CommentAuthor(scope, Modifier.weight(1f, fill = true))
            CommentFlaggedDetails(scope)
        }
        CommentText(scope)
    }
}

/**
 * Toolbox for other users' comments when isFlagged is false. It offers only reply expansion and
 * flagging, with no voting or replying.
 */
@Composable
private fun ClosedConversationCommentToolbox(scope: ArticleCommentScope, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The zero-width spacer takes the first slot, so SpaceBetween still places the flag button
        // at the right edge when there is no expander.
        if (scope.state.model.totalReplies == 0) {
            HorizontalSpacer(width = 0.dp)
        } else {
            // Unlike the other toolboxes, the label count here comes from the loaded replies list
            // rather than totalReplies. The visibility check above still uses totalReplies.
            ExpandOrCollapseRepliesButton(
                replyCount = scope.state.replies.size,
                isExpanded = scope.state.isExpanded,
                onClick = {
                    scope.action(
                        if (scope.state.level < 2) CommentAction.OpenThread(scope.state)
                        else CommentAction.ExpandOrCollapseReplays(scope.state)
                    )
                })
        }
        var flagged by remember { mutableStateOf(false) }
        LaunchedEffect(scope.state.model.actions) {
            flagged = scope.state.model.actions.contains(CommentUserAction.FLAG)
        }
        ToolboxIconButton(
            modifier = Modifier.align(Alignment.CenterVertically),
            onClick = { scope.action(CommentAction.ReportRequest(scope.state)) },
            icon = R.drawable.ic_exclamation,
            contentDescription = "Flag",
            colors = when (flagged) {
                true -> ToolboxIconButtonDefaults.selectedColors()
                false -> ToolboxIconButtonDefaults.colors()
            }
        )
    }
}

/**
 * Toolbox for the current user's own comment when isFlagged is false. It contains only the
 * expander, aligned to the start. With no replies, it is an empty full-width box.
 */
@Composable
private fun SelfCommentClosedConversationToolbox(scope: ArticleCommentScope, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        if (scope.state.model.totalReplies > 0) {
            ExpandOrCollapseRepliesButton(
                modifier = Modifier.align(Alignment.CenterStart),
                replyCount = scope.state.model.totalReplies,
                isExpanded = scope.state.isExpanded,
                onClick = {
                    scope.action(
                        if (scope.state.level < 2) CommentAction.OpenThread(scope.state)
                        else CommentAction.ExpandOrCollapseReplays(scope.state)
                    )
                })
        }
    }
}

/**
 * Rounded neutral pill with a status message. AWAITING_MODERATION and DELETED have their own
 * texts, and any other non-visible state shows the generic disabled text.
 */
@Composable
private fun OtherUserCommentDisabled(scope: ArticleCommentScope) {
    Box(
        modifier = Modifier
            .background(AppTheme.colors.neutral.background, RoundedCornerShape(AppTheme.dimens.cornerRadius))
            .padding(vertical = AppTheme.dimens.spacingS, horizontal = AppTheme.dimens.spacingL)
    ) {
        val text = when (scope.state.model.state) {
            CommentState.AWAITING_MODERATION -> stringResource(R.string.content_awaiting_moderation)
            CommentState.DELETED -> stringResource(R.string.content_deleted)
            else -> stringResource(R.string.content_disabled)
        }
        Text(
            text,
            color = AppTheme.colors.neutral.content,
            style = AppTheme.typography.note
        )
    }
}

@Composable
private fun CommentFlaggedDetails(scope: ArticleCommentScope) {
    // Uses the same state-to-text mapping as the pill, placed above a small neutral button. That
    // button sends ContentDisabledFindOutWhyButtonClick, and its height is capped by
    // smallButtonMaxHeight.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End
    ) {
        val text = when (scope.state.model.state) {
            CommentState.AWAITING_MODERATION -> stringResource(R.string.content_awaiting_moderation)
            CommentState.DELETED -> stringResource(R.string.content_deleted)
            else -> stringResource(R.string.content_disabled)
        }
        Text(text, color = scope.textColors().primary, style = AppTheme.typography.caption)
        VerticalSpacer(height = AppTheme.dimens.spacingS)
        val colors = AppTheme.colors.neutral
        FilledButton(
            modifier = Modifier
                .background(colors.background, RoundedCornerShape(AppTheme.dimens.spacingXs))
                .heightIn(max = AppTheme.dimens.smallButtonMaxHeight),
            onClick = {
                scope.action(
                    CommentAction.ContentDisabledFindOutWhyButtonClick(scope.state)
                )
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.background,
                contentColor = colors.content
            ),
            contentPadding = PaddingValues(
                horizontal = AppTheme.dimens.spacingS,
                vertical = AppTheme.dimens.spacingXs
            )
        ) {
            Text(stringResource(R.string.find_out_why))
        }
    }
}

/**
 * Toolbox for the current user's own comment when isFlagged is true. It has no voting or flag
 * button. The expander is centered when there are replies, and a highlighted full-size reply
 * button always sits at the end.
 */
@Composable
private fun SelfCommentToolbox(scope: ArticleCommentScope) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        if (scope.state.model.totalReplies > 0) {
            ExpandOrCollapseRepliesButton(
                modifier = Modifier.align(Alignment.Center),
                replyCount = scope.state.model.totalReplies,
                isExpanded = scope.state.isExpanded,
                onClick = {
                    scope.action(
                        if (scope.state.level < 2) CommentAction.OpenThread(scope.state)
                        else CommentAction.ExpandOrCollapseReplays(scope.state)
                    )
                })
        }
        CommentReplayButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            onClick = { scope.action(CommentAction.Reply(scope.state)) },
            isHighlighted = true
        )
    }
}

/**
 * Read-only variant. The callback does nothing, the style is always None, no thread link or left
 * padding is drawn, and LoadUser is never dispatched. A visible comment shows no toolbox and an
 * author that cannot be clicked.
 */
@Composable
fun HistoryArticleCommentCard(
    modifier: Modifier = Modifier,
    model: ArticleCommentState
) {
    val scope = rememberArticleCommentScope(
        model = model,
        action = { },
        articleStyle = ArticleStyle.None
    )
    JalteVioCard(modifier, scope.cardColors()) {
        when (model.model.state) {
            CommentState.VISIBLE -> {
                ArticleDefaultCommentCard(
                    scope,
                    model = model,
                    showToolbox = false,
                    isAuthorClickable = false
                )
            }

            else -> {
                if (model.author.isCurrentUser) {
                    CurrentUserCommentDisabled(scope)
                } else {
                    OtherUserCommentDisabled(scope)
                }
            }
        }
    }
}

/**
 * All three arguments are remember keys. A change to any of them, including a new lambda instance
 * for action, replaces the scope instance.
 */
@Composable
fun rememberArticleCommentScope(
    model: ArticleCommentState, action: (CommentAction) -> Unit, articleStyle: ArticleStyle
): ArticleCommentScope = remember(model, action, articleStyle) { ArticleCommentScopeInstance(model, action, articleStyle) }


/**
 * Layout for a visible comment: an author row with vote counts on the right, the message, then an
 * optional toolbox.
 */
@Composable
private fun ArticleDefaultCommentCard(
    scope: ArticleCommentScope,
    modifier: Modifier = Modifier,
    isFlagged: Boolean = true,
    model: ArticleCommentState,
    showToolbox: Boolean = true,
    isAuthorClickable: Boolean = false
) {
    Column(
        modifier = modifier.padding(AppTheme.dimens.spacingM),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingM)
    ) {
        Row {
            CommentAuthor(scope, Modifier.weight(1f, fill = true), isAuthorClickable)
            CommentLikesAndUnlikesNumber(scope)
        }
        CommentText(scope)
        if (showToolbox) {
            // isFlagged picks the open toolboxes when true and the closed-conversation ones when
            // false. isCurrentUser picks the self variant in both cases. For example, isFlagged =
            // false for someone else's comment gives ClosedConversationCommentToolbox.
            when {
                isFlagged && model.author.isCurrentUser -> SelfCommentToolbox(scope)
                isFlagged -> CommentToolbox(scope)
                !isFlagged && model.author.isCurrentUser -> SelfCommentClosedConversationToolbox(scope)
                !isFlagged -> ClosedConversationCommentToolbox(scope)
            }
        }
    }
}

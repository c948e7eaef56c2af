/*
 * Function2 that captures nine arguments for PostCommentBottomBarKt.PostReplay and calls it on
 * each invoke with the composer from the first parameter; the second parameter is not read and
 * invoke returns Unit.INSTANCE.
 */
package articlecomments.ui.components;

import androidx.compose.ui.focus.FocusRequester;

import app.comments.ArticleCommentState;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final boolean showToolbar;
    public final Function0 onBackPressed;
    public final Function2 content;
    public final ArticleCommentState uiState;
    public final FocusRequester focusModifier;
    public final Function0 onDismiss;
    public final int titleRes;
    public final int iconRes;

    /**
     * Keeps references and values exactly as given; nothing is validated.
     */
    public ScreenContentLambda(Modifier modifier, boolean showToolbar, Function0 onBackPressed, Function2 content, ArticleCommentState uiState, FocusRequester focusModifier, Function0 onDismiss, int titleRes, int iconRes) {
        this.modifier = modifier;
        this.showToolbar = showToolbar;
        this.onBackPressed = onBackPressed;
        this.content = content;
        this.uiState = uiState;
        this.focusModifier = focusModifier;
        this.onDismiss = onDismiss;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    // Re-runs the composable with the captured arguments and the given composer.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer or the cast throws ClassCastException. titleRes is passed with its
        // lowest bit forced on by the OR with 1: 4 becomes 5 and 5 stays 5, while iconRes goes
        // through unchanged.
        PostCommentBottomBarKt.PostReplay(
            modifier,
            showToolbar,
            onBackPressed,
            content,
            uiState,
            focusModifier,
            onDismiss,
            (Composer) p1,
            titleRes | 1,
            iconRes
        );
        return Unit.INSTANCE;
    }
}

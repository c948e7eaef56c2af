/*
 * Function2 that holds twelve captured arguments for ArticleCommentsList.renderWithDefaults and
 * replays them on each invoke, adding the composer and an Integer taken from invoke's two
 * parameters; it returns whatever that call returns.
 */
package articlecomments.ui.components;

import layout.ContentSpec;

import app.comments.state.AdsState;
import app.comments.state.ConversationState;

import com.jaltevio.domain.model.ArticleStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ArticleContentLambda implements Function2 {
    public final String articleId;
    public final ArticleStyle articleStyle;
    public final ConversationState state;
    public final AdsState config;
    public final ContentSpec theme;
    public final boolean isEnabled;
    public final Function1 onLinkClick;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final Function0 onShare;
    public final int fontSize;
    public final int maxWidth;

    /**
     * Stores every argument by reference without checks, so each invoke passes the same objects
     * and primitive values.
     */
    public ArticleContentLambda(String articleId, ArticleStyle articleStyle, ConversationState state, AdsState config, ContentSpec theme, boolean isEnabled, Function1 onLinkClick, Function0 onRetry, Function0 onBack, Function0 onShare, int fontSize, int maxWidth) {
        this.articleId = articleId;
        this.articleStyle = articleStyle;
        this.state = state;
        this.config = config;
        this.theme = theme;
        this.isEnabled = isEnabled;
        this.onLinkClick = onLinkClick;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onShare = onShare;
        this.fontSize = fontSize;
        this.maxWidth = maxWidth;
    }

    // Re-runs the composable with the captured arguments and the given composer.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Arguments must keep renderWithDefaults's parameter order; onRetry, onBack and onShare
        // are all Function0, so swapping them compiles but wires the wrong callback. p1 must be a
        // Composer and p2 an Integer, or the casts throw ClassCastException.
        return ArticleCommentsList.renderWithDefaults(
            articleId,
            articleStyle,
            state,
            config,
            theme,
            isEnabled,
            onLinkClick,
            onRetry,
            onBack,
            onShare,
            fontSize,
            maxWidth,
            (Composer) p1,
            (Integer) p2
        );
    }
}

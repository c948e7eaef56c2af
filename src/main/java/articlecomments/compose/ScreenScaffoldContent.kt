package articlecomments.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.focus.m_2
import articlecomments.ui.components.PostCommentBottomBarKt
import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel
import coroutines.CoroutineScope
import coroutines.launch
import designsystem.ExtendedFabIconKt
import f6.q_2
import layout.PaddingValues
import layout.WindowInsets
import layout.WindowInsetsPaddingKt
import layout.WindowInsets_androidKt
import material3.ScaffoldKt
import material3.SnackbarHostKt
import material3.SnackbarHostState
import app.comments.ArticleCommentState
import resources.CommentDrawables
import runtime.Composer
import runtime.ComposerKt
import runtime.MutableState
import runtime.State
import runtimeinternal.ComposableLambdaKt
import semantics.SemanticsModifierKt
import semantics.SemanticsPropertyReceiver
import app.comments.state.CommentsUiEvent
import app.comments.state.CommentsUiState
import app.colors.AppTheme
import ui.Modifier

/**
 * Represents the Scaffold of the Screen.
 *
 * It includes the rendering of the top bar, the bottom bar, the
 * snackbar and the scroll to top button
 */
internal class ScreenScaffoldContent(

    private val navController: q_2,
    private val onBack: () -> Unit,
    private val viewModel: ArticleCommentsSharedViewModel,
    private val uiState: State<CommentsUiState>,
    private val scope: CoroutineScope,
    private val snackbarLabel: String,
    private val focusManager: m_2,
    private val postBarShown: MutableState<Boolean>,
    private val replyTarget: MutableState<ArticleCommentState?>,
    private val snackbarHostState: SnackbarHostState,
    private val scrollFabShown: MutableState<Boolean>,

    ) : Function2<Composer, Int, Unit> {

    /**
     * Composes the scaffold content.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b11) == 0b10 && composer.b()) {
            composer.l()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(
                    -1261828175,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.ArticleCommentsTopLevelScreen.<anonymous>.<anonymous> (ArticleCommentsTopLevelScreen.kt:76)",
                )
            }

            val fillModifier = SizeKt.f(Modifier.a_5, 0.0f, 1, null)
            composer.r(-351229667)
            var semanticsBlock = composer.I()
            if (semanticsBlock === Composer.a.a()) {
                semanticsBlock = { receiver: SemanticsPropertyReceiver ->
                    j2.w_2.a(receiver, true)
                }
                composer.C(semanticsBlock)
            }
            composer.o()
            val semanticModifier = SemanticsModifierKt.d(
                fillModifier,
                false,
                semanticsBlock as (SemanticsPropertyReceiver) -> Unit,
                1,
                null,
            )
            val containerColor = AppTheme.INSTANCE.getColors(composer, AppTheme.STABLE).getBackground().getPrimary()

            ScaffoldKt.a(
                semanticModifier,
                ComposableLambdaKt.e(
                    318836589,
                    true,
                    ScreenContent(navController, onBack, viewModel, uiState),
                    composer,
                    54,
                ),
                ComposableLambdaKt.e(
                    -340229492,
                    true,
                    { bottomBarComposer: Composer, bottomBarChanged: Int ->
                        renderContent(bottomBarComposer, bottomBarChanged)
                    },
                    composer,
                    54,
                ),
                ComposableLambdaKt.e(
                    -999295573,
                    true,
                    { snackbarComposer: Composer, snackbarChanged: Int ->
                        renderTopBar(snackbarComposer, snackbarChanged)
                    },
                    composer,
                    54,
                ),
                ComposableLambdaKt.e(
                    -1658361654,
                    true,
                    { fabComposer: Composer, fabChanged: Int ->
                        renderScrollUpFab(fabComposer, fabChanged)
                    },
                    composer,
                    54,
                ),
                0,
                containerColor,
                0L,
                null,
                ComposableLambdaKt.e(
                    -270641918,
                    true,
                    { paddingValues: PaddingValues, bodyComposer: Composer, bodyChanged: Int ->
                        renderBody(paddingValues, bodyComposer, bodyChanged)
                    },
                    composer,
                    54,
                ),
                composer,
                805334448,
                416,
            )

            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }

    /**
     * Renders the bottom bar where the user can write their comment
     * and see if they have a reply target
     */
    private fun renderContent(
        composer: Composer, changed: Int,
    ) {
        if ((changed and 0b11) == 0b10 && composer.b()) {
            composer.l()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(
                    -340229492,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.ArticleCommentsTopLevelScreen.<anonymous>.<anonymous>.<anonymous> (ArticleCommentsTopLevelScreen.kt:95)",
                )
            }

            if (postBarShown.value) {
                val notLoggedIn = !uiState.value.isLoggedIn()
                val replyComment = replyTarget.value

                composer.r(-1399961753)
                val sendKeysChanged = composer.K(viewModel) or composer.K(scope) or composer.q(snackbarLabel)
                var onSendClick = composer.I()
                if (sendKeysChanged || onSendClick === Composer.a.a()) {
                    onSendClick = { text: String, comment: ArticleCommentState? ->
                        if (!viewModel.canPostComment()) {
                            scope.launch(block = SnackbarEffect(snackbarHostState, snackbarLabel))
                        } else {
                            viewModel.onEvent(CommentsUiEvent.SendComment(text, comment))
                        }
                        Unit
                    }
                    composer.C(onSendClick)
                }
                composer.o()

                composer.r(-1399967563)
                val clearKeysChanged = composer.K(viewModel)
                var onClearClick = composer.I()
                if (clearKeysChanged || onClearClick === Composer.a.a()) {
                    onClearClick = { viewModel.onEvent(CommentsUiEvent.SendComment("")) }
                    composer.C(onClearClick)
                }
                composer.o()

                composer.r(-1399935600)
                var onReplyTargetClick = composer.I()
                if (onReplyTargetClick === Composer.a.a()) {
                    onReplyTargetClick = { replyTarget.value = null }
                    composer.C(onReplyTargetClick)
                }
                composer.o()

                PostCommentBottomBarKt.PostCommentBottomBar(
                    null,
                    onSendClick as (String, ArticleCommentState?) -> Unit,
                    notLoggedIn,
                    onClearClick as () -> Unit,
                    replyComment,
                    focusManager,
                    onReplyTargetClick as () -> Unit,
                    composer,
                    0x1b0000,
                    1,
                )
            }

            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }

    /**
     * Renders the snackbar over the content
     */
    private fun renderTopBar(
        composer: Composer, changed: Int,
    ) {
        if ((changed and 0b11) == 0b10 && composer.b()) {
            composer.l()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(
                    -999295573,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.ArticleCommentsTopLevelScreen.<anonymous>.<anonymous>.<anonymous> (ArticleCommentsTopLevelScreen.kt:135)",
                )
            }

            SnackbarHostKt.b(
                snackbarHostState,
                null,
                CommentsScreenComposables.snackbarLambda,
                composer,
                390,
                0b10,
            )

            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }

    /**
     * Renders the extended fab icon that will move the user's
     * scroll position to the top.
     */
    private fun renderScrollUpFab(
        composer: Composer, changed: Int,
    ) {
        if ((changed and 0b11) == 0b10 && composer.b()) {
            composer.l()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(
                    -1658361654,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.ArticleCommentsTopLevelScreen.<anonymous>.<anonymous>.<anonymous> (ArticleCommentsTopLevelScreen.kt:121)",
                )
            }

            if (scrollFabShown.value) {
                composer.r(-1399927344)
                val fabModifier = Modifier.a_5
                composer.r(-1399926134)
                if (snackbarHostState.b() != null) {
                    WindowInsetsPaddingKt.c(fabModifier, WindowInsets_androidKt.b(WindowInsets.a, composer, 6))
                }
                composer.o()
                composer.o()
                val scrollUpIcon = CommentDrawables.ic_scroll_up

                composer.r(-1399914439)
                val scrollKeysChanged = composer.K(viewModel)
                var onScrollUpClick = composer.I()
                if (scrollKeysChanged || onScrollUpClick === Composer.a.a()) {
                    onScrollUpClick = { viewModel.onEvent(CommentsUiEvent.ScrollToPosition(0)) }
                    composer.C(onScrollUpClick)
                }
                composer.o()

                ExtendedFabIconKt.ExtendedFabIcon(
                    fabModifier,
                    scrollUpIcon,
                    "Scroll up to the first visible item",
                    onScrollUpClick as () -> Unit,
                    composer,
                    384,
                    0,
                )
            }

            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }

    /**
     * Renders the body which is the CommentsContent, padded by the
     * Scaffold's inner padding.
     */
    private fun renderBody(
        paddingValues: PaddingValues,
        composer: Composer, changed: Int,
    ) {
        var value = changed

        if ((value and 0b110) == 0) {
            value = (value or (if (composer.q(paddingValues)) 4 else 2))
        }

        if ((value and 0b10011) == 0b10010 && composer.b()) {
            composer.l()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(
                    -270641918,
                    value,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.ArticleCommentsTopLevelScreen.<anonymous>.<anonymous>.<anonymous> (ArticleCommentsTopLevelScreen.kt:141)",
                )
            }

            val paddedModifier = androidx.compose.foundation.layout.n_2.h(Modifier.a_5, paddingValues)
            composer.r(-1399890511)
            var onAction = composer.I()
            if (onAction === Composer.a.a()) {
                onAction = { action: CommentsScreenAction ->
                    handleAction(action)
                }
                composer.C(onAction)
            }
            composer.o()

            CommentsContentKt.CommentsContent(
                paddedModifier,
                navController,
                viewModel,
                onAction as (CommentsScreenAction) -> Unit,
                composer,
                3072,
                0,
            )

            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }

    /**
     * Handles each CommentsScreenAction sent by the CommentsContent
     */
    private fun handleAction(action: CommentsScreenAction) {
        when (action) {
            is CommentsScreenAction.UpdatePostBarState -> {
                postBarShown.value = action.isPostBarVisible
                replyTarget.value = null
            }

            is CommentsScreenAction.UpdateScrollFabState -> {

                scrollFabShown.value = action.isScrollFabVisible
            }

            is CommentsScreenAction.ReplayToCommentClick -> {
                replyTarget.value = action.uiComment
                focusManager.f()
            }
        }
    }
}

package articlecomments.ui.components

import a0.LazyDslKt
import a0.LazyItemScope
import a0.LazyListScope
import androidx.compose.foundation.layout.PaddingKt
import app.comments2.CommentFixtures
import app.comments3.CommentState
import p0.TextKt
import u0.Composer
import u0.ComposerKt
import x2.Dp
import z.Arrangement

internal object CommentCardLambdas {

    object ContentDisabledItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 16 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        -789321869,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-5.<anonymous> (ArticleCommentCard.kt:812)"
                    )
                }
                TextKt.b(
                    "Content disabled", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070
                )
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }

    object ContentDisabledByUserItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 16 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        -1677359406,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-6.<anonymous> (ArticleCommentCard.kt:818)"
                    )
                }
                TextKt.b(
                    "Content disabled posted by the current user", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 6, 0, 131070
                )
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }

    object ContentDeletedItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 16 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        1729570353,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-7.<anonymous> (ArticleCommentCard.kt:828)"
                    )
                }
                TextKt.b(
                    "Content deleted", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070
                )
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }

    object ContentAwaitingModerationItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 16 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        841532816,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-8.<anonymous> (ArticleCommentCard.kt:836)"
                    )
                }
                TextKt.b(
                    "Content awaiting moderation", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 6, 0, 131070
                )
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }

    object CommentCardPreviews : Function2<Composer, Int, Unit> {

        // Each labelled header item is followed by a sample comment in the matching state.
        private fun previewItems(lazyListScope: LazyListScope) {
            val singletons = ArticleCommentCardSingletons
            LazyListScope.d(lazyListScope, null, null, singletons.lambda3, 3, null)
            ArticleCommentItems.articleComment(
                lazyListScope, null, CommentFixtures.previewComments()[0], null, false, null, null, 0.0f, false, 0,
                0L, 1021, null
            )
            LazyListScope.d(lazyListScope, null, null, singletons.lambda4, 3, null)
            ArticleCommentItems.articleComment(
                lazyListScope,
                null,
                CommentFixtures.previewComment(
                    null, null, null, true, "John Doe",
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
                    null, 0, 0, 0, 0, null, null, null, 0, false, 65479, null
                ),
                null, false, null, null, 0.0f, false, 0, 0L, 1021, null
            )
            LazyListScope.d(lazyListScope, null, null, singletons.lambda5, 3, null)
            ArticleCommentItems.articleComment(
                lazyListScope,
                null,
                CommentFixtures.previewComment(
                    null, null, null, false, null, null, null, 0, 0, 0, 0, CommentState.DISABLED, null, null, 0, false,
                    63487, null
                ),
                null, false, null, null, 0.0f, false, 0, 0L, 1021, null
            )
            LazyListScope.d(lazyListScope, null, null, singletons.lambda6, 3, null)
            ArticleCommentItems.articleComment(
                lazyListScope,
                null,
                CommentFixtures.previewComment(
                    null, null, null, true, "John Doe", "Bla bla bla", null, 0, 0, 0, 0, CommentState.DISABLED, null,
                    null, 0, false, 63431, null
                ),
                null, false, null, null, 0.0f, false, 0, 0L, 1021, null
            )
            LazyListScope.d(lazyListScope, null, null, singletons.lambda7, 3, null)
            ArticleCommentItems.articleComment(
                lazyListScope,
                null,
                CommentFixtures.previewComment(
                    null, null, null, false, null, "Offensive content deleted!!!", null, 0, 0, 0, 0,
                    CommentState.DELETED, null, null, 0, false, 63455, null
                ),
                null, false, null, null, 0.0f, false, 0, 0L, 1021, null
            )
            LazyListScope.d(lazyListScope, null, null, singletons.lambda8, 3, null)
            ArticleCommentItems.articleComment(
                lazyListScope,
                null,
                CommentFixtures.previewComment(
                    null, null, null, false, "John Doe", "Content awaiting moderation!!!", null, 0, 0, 0, 0,
                    CommentState.AWAITING_MODERATION, null, null, 0, false, 63439, null
                ),
                null, false, null, null, 0.0f, false, 0, 0L, 1021, null
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        -1812693825,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-9.<anonymous> (ArticleCommentCard.kt:792)"
                    )
                }
                val spacing = 8f
                val contentPadding = PaddingKt.a(Dp.h(spacing))
                val verticalArrangement = Arrangement.INSTANCE.m(Dp.h(spacing))
                composer.r(913031085)
                var content = composer.I()
                if (content == Composer.Companion.a()) {
                    content = { scope: LazyListScope -> previewItems(scope) }
                    composer.C(content)
                }
                val listContent = content as Function1<LazyListScope, Unit>
                composer.o()
                LazyDslKt.a(
                    null, null, contentPadding, false, verticalArrangement, null, null, false, listContent, composer,
                    100688256, 235
                )
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }
}

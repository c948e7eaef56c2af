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
import app.colors.AppTheme
import an.CommentStrings
import c1.ComposableLambdaKt.composableLambdaInstance
import h2.StringResources_androidKt
import n1.Color
import u0.ComposerKt.isTraceInProgress
import u0.ComposerKt.traceEventEnd
import u0.ComposerKt.traceEventStart
import z.PaddingValues
import z.RowScope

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

    @JvmField
    var FindOutWhyButton: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1550511920,
        false
    ) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1550511920,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-1.<anonymous> (ArticleCommentCard.kt:376)"
                )
            }
            TextKt.b(
                StringResources_androidKt.b(CommentStrings.find_out_why, composer, 0), null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null,
                AppTheme.INSTANCE.getTypography(composer, AppTheme.`$stable`).getButton(), composer, 0, 0, 65534
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    var ReplyButton: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -620402700,
        false
    ) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -620402700,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-2.<anonymous> (ArticleCommentCard.kt:758)"
                )
            }
            TextKt.b(
                StringResources_androidKt.b(CommentStrings.reply, composer, 0), null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    var VisibleComment: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -633698901,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -633698901,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-3.<anonymous> (ArticleCommentCard.kt:796)"
                )
            }
            TextKt.b(
                "Default 'visible' comment", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var PostedByUserComment: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        98715668,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    98715668,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-4.<anonymous> (ArticleCommentCard.kt:802)"
                )
            }
            TextKt.b(
                "Comment posted by the current user", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ItemFive: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-789321869, false) { _: LazyItemScope, _: Composer, _: Int ->
        } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ItemSix: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-1677359406, false) { _: LazyItemScope, _: Composer, _: Int ->
        } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ItemSeven: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(1729570353, false) { _: LazyItemScope, _: Composer, _: Int ->
        } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ItemEight: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(841532816, false) { _: LazyItemScope, _: Composer, _: Int ->
        } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var PreviewContent: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1812693825, false) { _: Composer, _: Int ->
        } as Function2<Composer, Int, Unit>

    @JvmField
    var ConversationClosedDefaultComment: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1258441322,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1258441322,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-10.<anonymous> (ArticleCommentCard.kt:856)"
                )
            }
            TextKt.b(
                "Conversation closed default comment, no replies", null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ConversationClosedComment: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1757158271,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1757158271,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-11.<anonymous> (ArticleCommentCard.kt:863)"
                )
            }
            TextKt.b(
                "Conversation closed default comment", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ConversationClosedPostedByUser: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        153154398,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    153154398,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-12.<anonymous> (ArticleCommentCard.kt:871)"
                )
            }
            TextKt.b(
                "Conversation closed & comment posted by the current user", null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ConversationClosedPostedByUserAlt: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1450849475,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1450849475,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-13.<anonymous> (ArticleCommentCard.kt:880)"
                )
            }
            TextKt.b(
                "Conversation closed & comment posted by the current user", null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ContentDisabledComment: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1240113948,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1240113948,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-14.<anonymous> (ArticleCommentCard.kt:891)"
                )
            }
            TextKt.b(
                "Content disabled", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ContentDeletedComment: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -363889925,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -363889925,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-15.<anonymous> (ArticleCommentCard.kt:899)"
                )
            }
            TextKt.b(
                "Content deleted", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    @JvmField
    var ContentAwaitingModerationComment: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1967893798,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1967893798,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-16.<anonymous> (ArticleCommentCard.kt:909)"
                )
            }
            TextKt.b(
                "Content awaiting moderation", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>

    fun getFindOutWhyButton(): Function3<RowScope, Composer, Int, Unit> = FindOutWhyButton

    fun getReplyButton(): Function3<RowScope, Composer, Int, Unit> = ReplyButton

    fun getVisibleComment(): Function3<LazyItemScope, Composer, Int, Unit> = VisibleComment

    fun getPostedByUserComment(): Function3<LazyItemScope, Composer, Int, Unit> = PostedByUserComment

    fun getItemFive(): Function3<LazyItemScope, Composer, Int, Unit> = ItemFive

    fun getItemSix(): Function3<LazyItemScope, Composer, Int, Unit> = ItemSix

    fun getItemSeven(): Function3<LazyItemScope, Composer, Int, Unit> = ItemSeven

    fun getItemEight(): Function3<LazyItemScope, Composer, Int, Unit> = ItemEight

    fun getConversationClosedDefaultComment(): Function3<LazyItemScope, Composer, Int, Unit> = ConversationClosedDefaultComment

    fun getConversationClosedComment(): Function3<LazyItemScope, Composer, Int, Unit> = ConversationClosedComment

    fun getConversationClosedPostedByUser(): Function3<LazyItemScope, Composer, Int, Unit> = ConversationClosedPostedByUser

    fun getConversationClosedPostedByUserAlt(): Function3<LazyItemScope, Composer, Int, Unit> = ConversationClosedPostedByUserAlt

    fun getContentDisabledComment(): Function3<LazyItemScope, Composer, Int, Unit> = ContentDisabledComment

    fun getContentDeletedComment(): Function3<LazyItemScope, Composer, Int, Unit> = ContentDeletedComment

    fun getContentAwaitingModerationComment(): Function3<LazyItemScope, Composer, Int, Unit> = ContentAwaitingModerationComment

    @JvmField
    var PreviewList: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2080505174,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0x3) != 0x2 || !composer.b()) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2080505174,
                    changed,
                    -1,
                    "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentCardKt.lambda-17.<anonymous> (ArticleCommentCard.kt:852)"
                )
            }
            val contentPadding: PaddingValues = PaddingKt.a(Dp.h(8f))
            val verticalArrangement: Arrangement.HorizontalOrVertical =
                Arrangement.INSTANCE.m(Dp.h(8f))
            composer.r(-440786598)
            var rememberedValue: Any? = composer.I()
            if (rememberedValue === Composer.Companion.a()) {
                // Each heading item is followed by the comment preview it describes
                rememberedValue = { lazyListScope: LazyListScope ->
                    LazyListScope.d(lazyListScope, null, null, getConversationClosedDefaultComment(), 3, null)
                    lazyListScope.createCommentPreview(
                        comment = CommentFixtures.createComment(),
                        disableComments = false,
                        backgroundColor = Color.Companion.c()
                    )
                    LazyListScope.d(lazyListScope, null, null, getConversationClosedComment(), 3, null)
                    lazyListScope.createCommentPreview(
                        comment = CommentFixtures.comments.get(1),
                        disableComments = false,
                        backgroundColor = Color.Companion.c()
                    )
                    LazyListScope.d(lazyListScope, null, null, getConversationClosedPostedByUser(), 3, null)
                    lazyListScope.createCommentPreview(
                        comment = CommentFixtures.comments.get(0),
                        disableComments = false,
                        backgroundColor = Color.Companion.c()
                    )
                    LazyListScope.d(lazyListScope, null, null, getConversationClosedPostedByUserAlt(), 3, null)
                    lazyListScope.createCommentPreview(
                        comment = CommentFixtures.createComment(
                            isCurrentUser = true,
                            username = "John Doe",
                            text = "Bla bla bla",
                            commentState = CommentState.DISABLED
                        ),
                        disableComments = false
                    )
                    LazyListScope.d(lazyListScope, null, null, getContentDisabledComment(), 3, null)
                    lazyListScope.createCommentPreview(
                        comment = CommentFixtures.createComment(
                            commentState = CommentState.DISABLED
                        ),
                        disableComments = false
                    )
                    LazyListScope.d(lazyListScope, null, null, getContentDeletedComment(), 3, null)
                    lazyListScope.createCommentPreview(
                        comment = CommentFixtures.createComment(
                            username = "Ion",
                            text = "Offensive content deleted!!!",
                            commentState = CommentState.DELETED
                        ),
                        disableComments = false
                    )
                    LazyListScope.d(lazyListScope, null, null, getContentAwaitingModerationComment(), 3, null)
                    lazyListScope.createCommentPreview(
                        comment = CommentFixtures.createComment(
                            username = "Ion",
                            text = "Content awaiting moderation!!!",
                            commentState = CommentState.AWAITING_MODERATION
                        ),
                        disableComments = false
                    )
                }
                composer.C(rememberedValue)
            }
            val function = rememberedValue as Function1<LazyListScope, Unit>
            composer.o()
            LazyDslKt.a(
                null, null, contentPadding, false, verticalArrangement, null, null, false, function, composer,
                100688256, 235
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.l()
        }
    } as Function2<Composer, Int, Unit>
}

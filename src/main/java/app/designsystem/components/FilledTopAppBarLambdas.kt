/*
 * Holds five composable lambdas for a filled top app bar, each a private singleton object wrapped
 * once by composableLambdaInstance under the same key its body later gives traceEventStart. Every
 * body first tests its changed flags and skips its whole group when they report no change and the
 * composer is skipping; otherwise it emits its content between an optional trace start and end.
 * The title and state lambdas both call filledTopAppBar with a title and an actions row. The title
 * lambda reuses the third lambda for that row, while the state lambda builds its row inline around
 * a remembered selection.
 */
package app.designsystem.components

import app.colors.AppTheme
import app.resources2.Drawables
import c1.rememberComposableLambda
import p0.Icon
import u0.Composer
import u0.MutableState
import u0.isTraceInProgress
import u0.mutableStateOf
import u0.traceEventEnd
import u0.traceEventStart
import z.RowScope

@Suppress("UNCHECKED_CAST")
object FilledTopAppBarLambdas {
    /**
     * The key -590849009 matches the one this object passes to traceEventStart, and the cast only
     * restores the function type. This body emits nothing between its trace calls.
     */
    val filledTopAppBarLambda1: (RowScope, Composer, Int) -> Unit =
        c1.composableLambdaInstance(
            -590849009,
            false,
            FilledTopAppBarContentLambda
        ) as (RowScope, Composer, Int) -> Unit

    val filledTopAppBarLambda2: (Composer, Int) -> Unit =
        c1.composableLambdaInstance(
            -1767808904,
            false,
            FilledTopAppBarNavIconLambda
        ) as (Composer, Int) -> Unit

    /**
     * The title lambda also passes this as its actions row, so changing it changes that bar too.
     */
    val filledTopAppBarLambda3: (RowScope, Composer, Int) -> Unit =
        c1.composableLambdaInstance(
            73120261,
            false,
            FilledTopAppBarActionLambda
        ) as (RowScope, Composer, Int) -> Unit

    val filledTopAppBarLambda4: (Composer, Int) -> Unit =
        c1.composableLambdaInstance(
            -150591896,
            false,
            FilledTopAppBarTitleLambda
        ) as (Composer, Int) -> Unit

    val filledTopAppBarLambda5: (Composer, Int) -> Unit =
        c1.composableLambdaInstance(
            -2069443316,
            false,
            FilledTopAppBarStateLambda
        ) as (Composer, Int) -> Unit

    private object FilledTopAppBarContentLambda : (RowScope, Composer, Int) -> Unit {
        override operator fun invoke(it: RowScope, composer: Composer, changed: Int) {
            // Bit 0x10 set with the lowest bit clear means the argument is reported unchanged and
            // nothing is forced; only then, and only while skipping, is the body skipped. For
            // example 0x10 skips, while 0x11 or 0x00 runs the body.
            if (changed and 0x11 == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -590849009,
                        changed,
                        -1,
                        "com.evlarex.designsystem.components.ComposableSingletons\$JalteVioFilledTopAppBarKt.lambda-1.<anonymous> (JalteVioFilledTopAppBar.kt:49)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    private object FilledTopAppBarNavIconLambda : (Composer, Int) -> Unit {
        override operator fun invoke(composer: Composer, changed: Int) {
            // This is the same test for a lambda with no value parameter: 0b0010 skips while
            // skipping, and 0b0011 or 0b0000 runs the body.
            if (changed and 0b0011 == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1767808904,
                        changed,
                        -1,
                        "com.evlarex.designsystem.components.ComposableSingletons\$JalteVioFilledTopAppBarKt.lambda-2.<anonymous> (JalteVioFilledTopAppBar.kt:78)"
                    )
                }
                // The last argument of these calls is a default mask. Here 12 = 4 + 8 marks the
                // third and fourth arguments, the null and 0L, as taking their defaults.
                Icon(
                    h2.painterResource(
                        Drawables.ic_arrow_back_white,
                        composer,
                        0
                    ), "Navigate back button", null, 0L,
                    composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    private object FilledTopAppBarActionLambda : (RowScope, Composer, Int) -> Unit {
        override operator fun invoke(
            rowScope: RowScope,
            composer: Composer,
            changed: Int
        ) {
            if (changed and 0x11 == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        73120261,
                        changed,
                        -1,
                        "com.evlarex.designsystem.components.ComposableSingletons\$JalteVioFilledTopAppBarKt.lambda-3.<anonymous> (JalteVioFilledTopAppBar.kt:200)"
                    )
                }
                // The mask 25 = 1 + 8 + 16 marks the first, fourth and fifth arguments, exactly
                // the three nulls, as defaulted.
                filledTopAppBarActionButton(
                    null,
                    "Action",
                    Drawables.ic_read,
                    null,
                    null,
                    composer,
                    48,
                    25
                )
                // Separates the two buttons by the theme's medium dimension; mask 1 defaults only
                // the null first argument.
                VerticalSpacer(
                    null,
                    AppTheme.dimensions(composer, 6).medium,
                    composer,
                    0,
                    1
                )
                // The mask 13 = 1 + 4 + 8 covers the three null arguments.
                outlinedTopAppBarActionButton(null, "Action", null, null, composer, 48, 13)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    private object FilledTopAppBarTitleLambda : (Composer, Int) -> Unit {
        override operator fun invoke(composer: Composer, changed: Int) {
            if (changed and 0b0011 == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -150591896,
                        changed,
                        -1,
                        "com.evlarex.designsystem.components.ComposableSingletons\$JalteVioFilledTopAppBarKt.lambda-4.<anonymous> (JalteVioFilledTopAppBar.kt:197)"
                    )
                }
                // Uses the third lambda as the actions row, so this bar shows the read and
                // outlined buttons; mask 12 defaults the false and null arguments.
                filledTopAppBar(
                    "Title",
                    filledTopAppBarLambda3,
                    false,
                    null,
                    composer,
                    54,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    private object FilledTopAppBarStateLambda : (Composer, Int) -> Unit {
        override operator fun invoke(composer: Composer, changed: Int) {
            if (changed and 0b0011 == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2069443316,
                        changed,
                        -1,
                        "com.evlarex.designsystem.components.ComposableSingletons\$JalteVioFilledTopAppBarKt.lambda-5.<anonymous> (JalteVioFilledTopAppBar.kt:218)"
                    )
                }
                // Remembered selection shown by the drop down button
                composer.startReplaceableGroup(-2103537021)
                // rememberedValue yields Composer.Empty only on the first composition of this
                // group. The MutableState is created then, starting at "ITEM 1" after uppercase,
                // and the same object is returned afterwards.
                var rememberedState = composer.rememberedValue()
                if (rememberedState == Composer.Empty) {
                    rememberedState = mutableStateOf("item 1".uppercase())
                    composer.updateRememberedValue(rememberedState)
                }
                // Remembered values come back untyped, so the cast is needed to write the
                // selection later.
                val selectedItemState = rememberedState as MutableState<String>
                composer.endReplaceableGroup()

                // The actions row is built by rememberComposableLambda under key 435700943. It
                // captures selectedItemState, so every run of the row sees the one state object
                // created above.
                filledTopAppBar(
                    "Title",
                    rememberComposableLambda(
                        435700943,
                        true,
                        { rowScope: RowScope, dropDownComposer: Composer, dropDownChanged: Int ->
                            if (dropDownChanged and 0x11 == 0x10 && dropDownComposer.skipping) {
                                dropDownComposer.skipToGroupEnd()
                            } else {
                                if (isTraceInProgress()) {
                                    traceEventStart(
                                        435700943,
                                        dropDownChanged,
                                        -1,
                                        "com.evlarex.designsystem.components.ComposableSingletons\$JalteVioFilledTopAppBarKt.lambda-5.<anonymous>.<anonymous> (JalteVioFilledTopAppBar.kt:222)"
                                    )
                                }
                                // The selection is read inside the row lambda each time it runs,
                                // so a value written by onItemSelected reaches the button on a
                                // later run.
                                val selectedItem = selectedItemState.value
                                val dropDownItems = listOf("item 1", "item 2", "item 3")
                                dropDownComposer.startReplaceableGroup(-875435726)
                                // The callback is remembered in its own group so the same function
                                // instance goes to the button each time; it only writes the chosen
                                // item into selectedItemState.
                                var onItemSelected = dropDownComposer.rememberedValue()
                                if (onItemSelected == Composer.Empty) {
                                    onItemSelected = { item: String -> selectedItemState.value = item }
                                    dropDownComposer.updateRememberedValue(onItemSelected)
                                }
                                dropDownComposer.endReplaceableGroup()
                                // Passes the current selection, the literal "item 1" and the three
                                // lowercase items; mask 141 = 1 + 4 + 8 + 128 defaults the four
                                // nulls.
                                topAppBarDropDownButton(
                                    null,
                                    selectedItem,
                                    null,
                                    null,
                                    "item 1",
                                    dropDownItems,
                                    onItemSelected as (String) -> Unit,
                                    null,
                                    dropDownComposer,
                                    1794048,
                                    141
                                )
                                if (isTraceInProgress()) {
                                    traceEventEnd()
                                }
                            }
                        },
                        composer,
                        54
                    ) as (RowScope, Composer, Int) -> Unit,
                    false,
                    null,
                    composer,
                    54,
                    12
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}

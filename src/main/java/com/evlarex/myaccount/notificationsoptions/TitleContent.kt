/*
 * Callable top bar for the push providers screen that shows a fixed title and calls the supplied
 * onBack lambda when back is clicked.
 */
package com.evlarex.myaccount.notificationsoptions

import androidx.compose.runtime.Composable
import kotlin.Unit
import designsystem.AppTopBar

internal class TitleContent(
    private val onBack: Function0<Unit>,
) {
    @Composable
    operator fun invoke() = renderTitle()

    @Composable
    fun renderTitle() {
        AppTopBar("Push providers options", onBackClick = onBack)
    }
}

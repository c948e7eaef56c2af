package com.evlarex.myaccount.notificationsoptions

import androidx.compose.runtime.Composable
import kotlin.Unit
import kotlin.jvm.functions.Function0
import ui.topAppBar

internal class TitleContent(
    private val onBack: Function0<Unit>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderTitle()

    @Composable
    fun renderTitle() {
        topAppBar("Push providers options", onBack = onBack)
    }
}

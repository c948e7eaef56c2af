/*
 * Wraps the body composable in a callable object; invoking it with padding values renders the push
 * notifications body from the view model's state.
 */
package com.evlarex.myaccount.notificationsoptions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class BodyContent(
    private val viewModel: NotificationsOptionsViewModel,
) {
    /**
     * invoke lets an instance stand in for a composable lambda taking PaddingValues, delegating to
     * renderBody.
     */
    @Composable
    operator fun invoke(p1: PaddingValues) = renderBody(padding = p1)

    @Composable
    fun renderBody(padding: PaddingValues) {
        pushNotificationsDevOptionsBody(
            modifier = Modifier.padding(padding),
            uiState = viewModel.uiState,
        )
    }
}

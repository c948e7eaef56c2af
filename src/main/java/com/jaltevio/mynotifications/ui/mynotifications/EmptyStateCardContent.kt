/*
 * Shows a card body for when there are no notifications: a title, a description and a button that
 * runs the callback given to the constructor. Callers can call an instance directly with a
 * ColumnScope, because invoke forwards to renderEmptyState. Padding, spacing, colors and text
 * styles all come from AppTheme.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.R
import app.colors.AppTheme

internal class EmptyStateCardContent(private val onClick: () -> Unit) {

    /**
     * Runs whichever lambda it is given. The button passes the class's own onClick here, so a tap
     * reaches the constructor's callback.
     */
    private fun invokeAction(onClick: () -> Unit) {
        onClick()
    }

    @Composable
    fun renderEmptyState(cardScope: ColumnScope) {
        // Children are centered by default, so the description is centered. The title and button
        // override this with Start and End.
        Column(
            modifier = Modifier.padding(AppTheme.dimens.cardPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.no_notifications_label),
                modifier = Modifier.align(Alignment.Start),
                color = AppTheme.colors.card.title,
                style = AppTheme.typography.title
            )
            // The same theme spacing is placed between title and description, and again before the
            // button.
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
            Text(
                text = stringResource(R.string.no_notifications_description),
                color = AppTheme.colors.card.description,
                style = AppTheme.typography.body
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
            Button(
                onClick = {
                    invokeAction(onClick)
                },
                modifier = Modifier.align(Alignment.End),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.button.container,
                    contentColor = AppTheme.colors.button.content
                )
            ) {
                Text(text = stringResource(R.string.no_notification_button_text))
            }
        }
    }

    /**
     * Lets an instance be called as content(scope).
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        renderEmptyState(cardScope)
    }

}

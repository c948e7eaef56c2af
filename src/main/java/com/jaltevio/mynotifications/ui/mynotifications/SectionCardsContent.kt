/*
 * Renders a card with a title, a description and one checkbox row per topic section. Each checkbox
 * shows its section's own isSubscribed state. All checkboxes are enabled only while the shared
 * subscribed state is true. A tap updates the section's state when push is registered and then
 * passes the section to MyNotificationsViewModel.toggleSection, which reads that state to decide
 * whether to add or remove the tag. As with the empty-state card, the instance is called like a
 * function and the ColumnScope argument is ignored.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.feed.TopicNotificationSection
import resources.R
import app.colors.AppTheme

internal class SectionCardsContent(
    private val sections: List<TopicNotificationSection>,
    private val subscribed: MutableState<Boolean>,
    private val viewModel: MyNotificationsViewModel
) {

    // The local checkbox state only follows the tap while push is registered.
    private fun toggleSection(
        viewModel: MyNotificationsViewModel,
        section: TopicNotificationSection,
        it: Boolean
    ) {
        // Must run before viewModel.toggleSection, which reads this value as the target state. For
        // example, tapping an unchecked box with push registered sets true and the view model adds
        // the tag. When push is not registered, the box keeps its old state while the view model
        // may queue a permission or settings event.
        if (viewModel.isPushRegistered()) {
            section.isSubscribed.value = it
        }
        viewModel.toggleSection(section)
    }

    @Composable
    fun renderSectionCards(cardScope: ColumnScope) {
        Column(modifier = Modifier.padding(AppTheme.dimens.cardPadding)) {
            Text(
                text = stringResource(R.string.my_notifications_label),
                modifier = Modifier.align(Alignment.Start),
                color = AppTheme.colors.card.title,
                style = AppTheme.typography.title
            )
            Text(
                text = stringResource(R.string.my_notifications_description),
                modifier = Modifier.align(Alignment.Start),
                color = AppTheme.colors.card.description,
                style = AppTheme.typography.body
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))

            // Rows follow the list order; an empty list leaves only the title and the description.
            sections.forEach { section ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Reading subscribed.value here means a change to the overall switch
                    // recomposes the rows and enables or disables all of them at once.
                    Checkbox(
                        checked = section.isSubscribed.value,
                        onCheckedChange = { toggleSection(viewModel, section, it) },
                        enabled = subscribed.value,
                        colors = CheckboxDefaults.colors(
                            checkedColor = AppTheme.colors.section.checkbox,
                            checkmarkColor = AppTheme.colors.section.checkmark
                        )
                    )
                    Text(
                        text = section.name,
                        color = AppTheme.colors.section.text,
                        style = AppTheme.typography.body
                    )
                }
            }
        }
    }

    /**
     * Lets a caller write content(scope) in place of calling renderSectionCards.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        renderSectionCards(cardScope)
    }

}

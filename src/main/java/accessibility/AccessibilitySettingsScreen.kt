/*
 * Shows the accessibility settings page. The screen collects state from a Hilt-provided view model
 * and passes it to a lazy list that currently holds one animations card. Switch changes go back up
 * as AccessibilitySettingsEvent values to the view model's onEvent, so no setting is kept locally.
 * Depending on whether system animations are on, the card shows either the in-app animations
 * switch or a hint with a button that opens the system accessibility settings.
 */
package accessibility

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import accessibility.R
import app.colors.AppTheme
import app.colors.JalteVioTheme
import app.designsystem.components.JalteVioCard
import app.designsystem.components.JalteVioSwitch
import app.designsystem.components.JalteVioTextButton
import app.designsystem.components.TopBar
import app.designsystem.components.VerticalSpacer

/**
 * The opt-in is needed because testTagsAsResourceId, set on the Scaffold below, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AccessibilitySettingsScreen(
    onBackClick: () -> Unit = {},
    viewModel: AccessibilitySettingsViewModel = hiltViewModel(),
) {
    JalteVioTheme {
        // Setting testTagsAsResourceId on the root exposes test tags in this whole subtree as
        // resource ids, so UI Automator tests can find them.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
            topBar = {
                TopBar(
                    title = stringResource(R.string.screen_title_accessibility),
                    onBackClick = onBackClick,
                )
            },
            containerColor = AppTheme.colors.background.primary,
        ) { paddingValues ->
            val state by viewModel.state.collectAsStateWithLifecycle()
            // The state is collected with collectAsStateWithLifecycle, so collection stops while
            // the lifecycle is below STARTED. The Scaffold padding keeps the list clear of the top
            // bar.
            AccessibilitySettingsContent(
                modifier = Modifier.padding(paddingValues),
                state = state,
                onEvent = viewModel::onEvent,
            )
        }
    }
}

@Composable
private fun AccessibilitySettingsContent(
    modifier: Modifier = Modifier,
    state: AccessibilitySettingsState,
    onEvent: (AccessibilitySettingsEvent) -> Unit = {},
) {
    // Each card is a separate item, so more sections can be added as further item blocks.
    LazyColumn(modifier) {
        item {
            AccessibilityAnimationsCard(
                areSystemAnimationsEnabled = state.areSystemAnimationsEnabled,
                areInAppAnimationsEnabled = state.areInAppAnimationsEnabled,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * The modifier goes to the inner Column, not to JalteVioCard, so callers' padding and size apply
 * inside the card surface.
 */
@Composable
fun AccessibilityAnimationsCard(
    modifier: Modifier = Modifier,
    areSystemAnimationsEnabled: Boolean,
    areInAppAnimationsEnabled: Boolean,
    onEvent: (AccessibilitySettingsEvent) -> Unit = {},
) {
    JalteVioCard {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(AppTheme.dimension.space),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimension.spaceSmall),
        ) {
            Text(
                text = stringResource(R.string.animations),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.titleText,
            )
            Text(
                text = stringResource(R.string.animations_turn_on_message),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodyText,
            )
            VerticalSpacer(height = AppTheme.dimension.space)
            // The in-app toggle only has an effect while system animations are on
            if (areSystemAnimationsEnabled) {
                // The new switch value is wrapped in an event. For example, turning the switch off
                // sends InAppAnimationsStateChanged(false).
                InAppAnimationsCardContent(
                    inAppAnimationsEnabled = areInAppAnimationsEnabled,
                    onInAppAnimationsStateChanged = {
                        onEvent(AccessibilitySettingsEvent.InAppAnimationsStateChanged(it))
                    },
                )
            } else {
                // This branch replaces the switch entirely rather than disabling it, so the in-app
                // value is hidden while system animations are off.
                SystemAnimationsOffCardContent()
            }
        }
    }
}

@Composable
fun InAppAnimationsCardContent(
    modifier: Modifier = Modifier,
    inAppAnimationsEnabled: Boolean,
    onInAppAnimationsStateChanged: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimension.spaceSmall),
    ) {
        Text(
            text = stringResource(R.string.enable_animations),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.titleText,
        )
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the description all width the switch does not need, so long text
            // wraps instead of pushing the switch off the row.
            Text(
                text = stringResource(R.string.enable_animations_description),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodyText,
            )
            // The switch is controlled: checked comes only from the parameter. It visibly flips
            // only after the caller passes back the new value.
            JalteVioSwitch(
                checked = inAppAnimationsEnabled,
                onCheckedChange = { onInAppAnimationsStateChanged(it) },
            )
        }
    }
}

@Composable
fun SystemAnimationsOffCardContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimension.spaceSmall),
    ) {
        Text(
            text = stringResource(R.string.not_seeing_animations_question),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.titleText,
        )
        Text(
            text = stringResource(R.string.not_seeing_animations_description),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.bodyText,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // LocalContext is read during composition because composition locals cannot be read
            // inside the non-composable onClick lambda. The captured context is then used when the
            // click happens.
            val context = LocalContext.current
            JalteVioTextButton(onClick = { openAccessibilitySettings(context) }) {
                Text(text = stringResource(R.string.open_settings))
            }
        }
    }
}

/**
 * Opens the system accessibility settings screen. FLAG_ACTIVITY_NEW_TASK lets startActivity work
 * when the context is not an Activity, and the settings screen is launched in its own task.
 */
private fun openAccessibilitySettings(context: Context) {
    val flags = FLAG_ACTIVITY_NEW_TASK
    context.startActivity(Intent(ACTION_ACCESSIBILITY_SETTINGS).setFlags(flags))
}

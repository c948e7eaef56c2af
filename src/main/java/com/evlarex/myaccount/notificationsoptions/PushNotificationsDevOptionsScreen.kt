/*
 * Builds the push notifications developer screen from a PushNotificationsUiState: a scaffold with
 * a title bar and a lazy body of a header, one section per provider and a footer. Each section is
 * a titled column of label: value rows closed by a divider, and flags read on or off.
 */
package com.evlarex.myaccount.notificationsoptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.colors.AppTheme
import app.colors.JalteVioTheme

/** The push providers' developer options: the app's and the system's notification switches, each provider and the config. */
@Composable
internal fun pushNotificationsDevOptionsScreen(
    onBack: () -> Unit,
    viewModel: NotificationsOptionsViewModel = hiltViewModel(),
) {
    // The title and body content objects are invoked at once with the scaffold's slot arguments;
    // the body gets the scaffold's padding.
    JalteVioTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TitleContent(onBack)() },
            content = { BodyContent(viewModel)(it) },
        )
    }
}

@Composable
internal fun pushNotificationsDevOptionsBody(
    modifier: Modifier = Modifier,
    uiState: PushNotificationsUiState,
) {
    // Each provider row's content type comes from this accessor over the providers list, called
    // with the row's index.
    val contentType = IndexedItemAccessor(NullKeySelector, uiState.providers)
    LazyColumn(modifier.fillMaxSize()) {
        item { HeaderItemContent(uiState)(this) }
        // One row per provider, addressed by index between the header and footer items.
        items(
            uiState.providers.size,
            contentType = { contentType.invoke(it) },
        ) { ProviderItemContent(uiState.providers)(this, it) }
        item { FooterItemContent(uiState)(this) }
    }
}

@Composable
internal fun notificationsSettings(uiState: PushNotificationsUiState) {
    OptionsSection("Notifications") {
        OptionRow("System notifications", onOff(uiState.areSystemNotificationsOn))
        OptionRow("App notifications", onOff(uiState.areAppNotificationsOn))
    }
}

@Composable
internal fun showNotificationProvider(providerState: PushNotificationsUiState.ProviderState) {
    // The provider:<type name> test tag lets tests find each provider's section.
    OptionsSection(providerState.type.name, Modifier.testTag("provider:${providerState.type.name}")) {
        OptionRow("Id", providerState.id.orEmpty())
        OptionRow("Notifications", onOff(providerState.areNotificationsEnabled))
        // The consent row appears only for providers that require consent.
        if (providerState.requireConsent) {
            OptionRow("Consent given", onOff(providerState.isConsentGiven))
        }
        // Tags show as comma-separated key=value pairs, such as a=1, b=2; no tags give an empty
        // value.
        OptionRow("Tags", providerState.userTags.joinToString { "${it.key}=${it.value}" })
    }
}

@Composable
internal fun showConfigSettings(uiState: PushNotificationsUiState) {
    OptionsSection("Config") {
        OptionRow("Airship", onOff(uiState.isAirshipConfigEnabled))
        OptionRow("OneSignal", onOff(uiState.isOneSignalConfigEnabled))
    }
}

private fun onOff(on: Boolean) = if (on) "on" else "off"

@Composable
private fun OptionsSection(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Sections get 16 dp side and 8 dp vertical padding, and the divider sits 8 dp below the last
    // row.
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, style = AppTheme.typography.title3Bold, color = AppTheme.colors.contentLayer.foreground)
        content()
        HorizontalDivider(Modifier.padding(top = 8.dp))
    }
}

@Composable
private fun OptionRow(label: String, value: String) {
    // Label and value are one Text, so they wrap together.
    Text("$label: $value", style = AppTheme.typography.bodyRegular, color = AppTheme.colors.contentLayer.foreground)
}

/*
 * Keeps permission, subscription and the section list in composition state, each seeded from the
 * view model or the arguments. A resume observer re-reads all three from the view model. Without
 * permission a card offers the permission request. With permission, a switch toggles subscription
 * and a card lists the sections.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import app.colors.AppTheme
import app.feed.TopicNotificationSection
import com.jaltevio.domain.model.MyNotificationsTrigger
import designsystem.AppTopBar
import resources.R

/** The notification settings: the app's switch and the topics' push sections, or how to turn notifications on. */
@Composable
internal fun MyNotificationsScreen(
    viewModel: MyNotificationsViewModel,
    sections: List<TopicNotificationSection>,
    navigateBack: () -> Unit,
    requestPermissions: () -> Unit,
    trigger: MyNotificationsTrigger,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    var hasPermission by remember { mutableStateOf(viewModel.hasNotificationPermission()) }
    // Seeded from the argument only once, because remember has no key. Later values of sections
    // are ignored, and updates come from the view model on resume.
    var sectionItems by remember { mutableStateOf(sections) }
    // Kept as a MutableState object rather than a delegated var, so the object itself can be
    // passed to the section card.
    val subscribed = remember { mutableStateOf(viewModel.isSubscribed()) }
    // Keyed on the lifecycle owner: a new owner disposes this effect and registers a fresh
    // observer.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleResumeObserver {
            // Adding the observer to an already resumed lifecycle delivers onResume at once, so
            // these values are re-read right after the first composition too.
            hasPermission = viewModel.hasNotificationPermission()
            subscribed.value = viewModel.isSubscribed()
            sectionItems = viewModel.getSections()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleDisposable(lifecycleOwner, observer)
    }
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.backgroundLayer.fill)
                .verticalScroll(rememberScrollState()),
        ) {
            AppTopBar(
                title = stringResource(R.string.myaccount_my_notifications),
                onBackClick = navigateBack,
            )
            Column(modifier = Modifier.padding(AppTheme.dimens.cardPadding)) {
                if (!hasPermission) {
                    Card(modifier = Modifier.fillMaxWidth()) { EmptyStateCardContent(requestPermissions)(this) }
                } else {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.my_notifications_switch),
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.card.title,
                            style = AppTheme.typography.body,
                        )
                        Switch(
                            checked = subscribed.value,
                            onCheckedChange = {
                                viewModel.setNotificationsEnabled(it)
                                subscribed.value = viewModel.isSubscribed()
                            },
                        )
                    }
                    Spacer(modifier = Modifier.padding(AppTheme.dimens.spacing))
                    Card(modifier = Modifier.fillMaxWidth()) { SectionCardsContent(sectionItems, subscribed, viewModel)(this) }
                }
            }
        }
    }
}

/*
 * Runs the developer-options logic. At bootstrap, the route handler logs the channel id and loads
 * the URL history. Each screen intent then either publishes an Action label or changes the history
 * and dispatches a HistoryDataUpdated message. The reducer turns that message into a Loaded state,
 * so a history change shows on screen only if a dispatch follows it. The history store is called
 * directly on the main dispatcher, which is the one passed to the base executor.
 */
package com.jaltevio.myaccount.ui.devoptions

import android.content.Intent
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Action
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2.AddIxteTro
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2.ClearHistoryClicked
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2.RefreshClicked
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2.RemoveTestUrlClicked
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2.ScreenLoaded
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2.ShareChannelIdClicked
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2.TestUrlClicked
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.State
import com.jaltevio.myaccount.ui.devoptions.HistoryUpdate.HistoryDataUpdated
import kotlinx.coroutines.CoroutineDispatcher
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import logging.Logger
import notifications.PushService

class DeveloperOptionsExecutor(
    private val historyManager: UrlHistoryStore,
    private val pushServiceProvider: PushService,
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<Intent2, DeveloperOptionsRoute, State, HistoryUpdate, Action>(mainContext) {

    private fun logChannelId() {
        // String.format writes the channel id in place of %s, and a null id is written as the text
        // null.
        val airSHLogMessage = String.format("UAirshipChannel: %s", pushServiceProvider.channelId)
        Logger.log(airSHLogMessage)
    }

    private fun createShareIntent(channelId: String): Intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, channelId)
    }

    private fun shareChannelId() {
        // When the channel id is null, nothing is published, so the share tap has no visible
        // effect.
        pushServiceProvider.channelId?.let {
            val shareIntent = createShareIntent(it)
            publish(Action.ShareUAirshipChannelId(shareIntent))
        }
    }

    /**
     * An empty url gives the Empty status and never reaches the history store. Otherwise the
     * store's boolean result picks Added, followed by a history reload, or Failed, which leaves
     * the state as it was. For example, url "" gives Empty, and a refused add gives Failed.
     */
    private fun addTestUrl(url: String, title: String) {
        if (url.isNotEmpty()) {
            if (historyManager.addToHistory(url, title)) {
                publish(Action.DisplayUrlAddedSnackBar(Action.SnackBarStatus.Added))
                dispatch(HistoryDataUpdated(urls = historyManager.getUrls(), titles = historyManager.getUrlTitles()))
            } else {
                publish(Action.DisplayUrlAddedSnackBar(Action.SnackBarStatus.Failed))
            }
        } else {
            publish(Action.DisplayUrlAddedSnackBar(Action.SnackBarStatus.Empty))
        }
    }

    override fun executeAction(action: DeveloperOptionsRoute, getState: () -> State) {
        when (action) {
            // Runs when the bootstrapper dispatches Default, and replaces the Initial state with
            // the stored history.
            DeveloperOptionsRoute.Default -> {
                logChannelId()
                dispatch(HistoryDataUpdated(urls = historyManager.getUrls(), titles = historyManager.getUrlTitles()))
            }
        }
    }

    override fun executeIntent(intent: Intent2, getState: () -> State) {
        when (intent) {
            ScreenLoaded -> publish(Action.HideLoading)
            RefreshClicked -> publish(Action.ShowLoading)
            ShareChannelIdClicked -> shareChannelId()
            ClearHistoryClicked -> publish(Action.HideSnackBar)
            is RemoveTestUrlClicked -> {
                // The result of the removal is not checked, and the history is reloaded and
                // dispatched either way.
                historyManager.removeFromHistory(intent.url, intent.title)
                dispatch(HistoryDataUpdated(urls = historyManager.getUrls(), titles = historyManager.getUrlTitles()))
            }
            is TestUrlClicked -> publish(Action.OpenTestUrl(intent.url))
            is AddIxteTro -> addTestUrl(intent.url, intent.title)
        }
    }
}

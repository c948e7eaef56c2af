package com.jaltevio.myaccount.ui.devoptions

import androidx.lifecycle.ViewModel
import api.AuthApi
import binder.BindingScope
import binder.bind
import binder.events
import binder.labels
import binder.states
import client.AuthApiClient
import kotlinx.coroutines.flow.map
import lifecycle.ViewLifecycle
import mode.LifecycleEvent
import auth2.AppSettings
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsFragment.DeveloperOptionsEvent
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsStore.Intent

class DeveloperOptionsViewModel(
    developerOptionsExecutor: DeveloperOptionsExecutor,
    private val userPrefs: AppSettings
) : ViewModel() {

    private val stateHolder = DeveloperOptionsStoreFactory(
        AuthApiClient(AuthApi()),
        developerOptionsExecutor
    ).create()

    private val actionMapper: (DeveloperOptionsEvent) -> Intent = { event ->
        mapAction(event)
    }

    override fun onCleared() {
        super.onCleared()
        stateHolder.dispose()
    }

    fun setEnabled(enabled: Boolean) {
        if (userPrefs.isDebugMode() != enabled) {
            userPrefs.setNotificationsEnabled(enabled)
        }
    }

    fun isEnabled(): Boolean {
        return userPrefs.isDebugMode()
    }

    fun bindToLifecycle(
        view: DeveloperOptionsFragment,
        lifecycle: ViewLifecycle
    ) {
        bind(lifecycle, LifecycleEvent.CREATE_DESTROY) {
            bindFragment(view, this)
        }
    }

    private fun bindFragment(
        view: DeveloperOptionsFragment,
        scope: BindingScope
    ) {
        with(scope) {
            stateHolder.states.bindToView(view)
            stateHolder.labels.bindToConsumer { view.handleSideEffect(it) }
            view.events.map { event -> actionMapper(event) }
                .bindToStore(stateHolder)
        }
    }

    private fun mapAction(event: DeveloperOptionsEvent): Intent {
        return when (event) {
            DeveloperOptionsEvent.AddTestUrlClicked -> Intent.ClearHistoryClicked
            DeveloperOptionsEvent.DbHealthClicked -> Intent.RefreshClicked
            DeveloperOptionsEvent.ShareChannelIdClicked -> Intent.ShareChannelIdClicked
            DeveloperOptionsEvent.RemoteConfigsClicked -> Intent.ScreenLoaded
            is DeveloperOptionsEvent.TestUrlClicked -> {
                Intent.TestUrlClicked(event.url)
            }
            is DeveloperOptionsEvent.AddIxteTro -> {
                Intent.AddIxteTro(event.url, event.title)
            }
            is DeveloperOptionsEvent.RemoveTestUrlClicked -> Intent.RemoveTestUrlClicked(event.url, event.title)
        }
    }
}

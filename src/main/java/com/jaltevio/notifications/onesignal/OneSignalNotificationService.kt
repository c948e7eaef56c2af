/*
 * Wraps the push SDK behind the app's notifications service and keeps its consent and opt-in in
 * step with the app-level enabled flag from the repository. initialize() must run first. It sets
 * consent as required, starts the SDK with the staging or production app id, and syncs consent. It
 * then seeds the two state flows and registers the observers that keep them current. The
 * permission observer drives consent, and the subscription observer pushes opt-in back toward the
 * app-level flag. Login-state changes are written to the device as an app_subscriber tag for as
 * long as the injected scope lives.
 */
package com.jaltevio.notifications.onesignal

import app.account3.AccountSession
import android.app.Application
import android.content.Context
import com.onesignal.notifications.IPermissionObserver
import debug.LogLevel
import environment.isStaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import logging.Logger
import notifications.NotificationTag
import notifications.NotificationsRepository
import notifications.NotificationsService
import notifications.ProviderType
import push.subscription.PushSubscriptionChange
import push.subscription.PushSubscriptionObserver
import pushsdk.PushSdk
import settings.OneSignalConfigSource

class OneSignalNotificationService(
    private val context: Context,
    private val config: OneSignalConfigSource,
    private val subscriptionRepository: AccountSession,
    private val notificationsManager: NotificationsRepository,
    private val scope: CoroutineScope
) : NotificationsService {

    override val type: ProviderType = ProviderType.OneSignal

    /**
     * These back permissionFlow and optedInFlow; both stay false until a first-time initialize()
     * seeds them.
     */
    private val permissionState = MutableStateFlow(false)
    private val optedInState = MutableStateFlow(false)



    val permissionFlow: StateFlow<Boolean> = permissionState.asStateFlow()
    val optedInFlow: StateFlow<Boolean> = optedInState.asStateFlow()

    /**
     * Checks SDK initialization and consent only; opt-in is not consulted.
     */
    val isNotificationsEnabled: Boolean
        get() = PushSdk.isInitialized() && PushSdk.getConsentGiven()


    /**
     * Writes only on a difference, so repeating the same value neither calls the SDK setter nor
     * logs.
     */
    private fun syncConsent(osNotificationsState: Boolean) {
        if (PushSdk.getConsentGiven() != osNotificationsState) {
            PushSdk.setConsentGiven(osNotificationsState)
            Logger.instance.withTag("PushNotifications")
                .log("OneSignal.consentGiven=${PushSdk.getConsentGiven()}")
        }
    }

    /**
     * The subscription observer also calls this to force the SDK's opt-in back to the app-level
     * state.
     */
    override fun setPushEnabled(enabled: Boolean) {
        Logger.instance.withTag("PushNotifications").log("Enable notifications")
        when (enabled) {
            true  -> PushSdk.getUser().pushSubscription.optIn()
            false -> PushSdk.getUser().pushSubscription.optOut()
        }
    }

    override fun initialize() {
        // On a repeat call only consent is re-synced, so this instance registers no second set of
        // observers and does not reseed the flows.
        if (PushSdk.isInitialized()) {
            syncConsent(notificationsManager.isEnabled())
            return
        }
        // This is set before the SDK starts, so consent gating is in place before syncConsent
        // grants it below.
        PushSdk.setConsentRequired(true)
        // Staging uses config.appId with debug logging, and other builds use
        // config.productionAppId. Either way, context must be an Application or the cast throws.
        when(context.isStaging()) {
            true -> {
                Logger.instance.withTag("PushNotifications")
                    .log("OneSignal staging initialize")
                PushSdk.getDebug().setLogLevel(LogLevel.DEBUG)
                PushSdk.initWithContext(
                    context as Application,
                    config.appId
                )
            }

            false -> PushSdk.initWithContext(
                context as Application,
                config.productionAppId
            )
        }
        // Always sync our consent flag to the current OS + app-level state
        syncConsent(notificationsManager.isEnabled())

        // Seed the current state, then start listening for permission changes
        permissionState.update { PushSdk.getNotifications().permission }
        optedInState.update { isOptedIn() }

        // Consent follows the OS permission here, not the repository flag, so revoking permission
        // withdraws consent and granting restores it.
        PushSdk.getNotifications().addPermissionObserver(object : IPermissionObserver {
            override fun onNotificationPermissionChange(permission: Boolean) {
                syncConsent(permission)
                // also update the permission state
                permissionState.update { permission }
            }
        })

        // Observe subscription changes
        PushSdk.getUser().pushSubscription.addObserver(object : PushSubscriptionObserver {
            override fun onPushSubscriptionChange(state: PushSubscriptionChange) {
                val changedOptedIn = state.current.optedIn
                // A callback that repeats the held value does nothing, which ends the correction
                // cycle below.
                if (changedOptedIn != optedInState.value) {
                    // update the opted-in state
                    optedInState.update { changedOptedIn }

                    val requiredState = notificationsManager.isEnabled()
                    // The SDK is corrected only when it disagrees with the app. Example: the app
                    // is enabled and the user opts out, so true xor false leads to
                    // setPushEnabled(true). The callback that follows has optedIn = true, which
                    // differs from the held false and is stored. Then true xor true is false, so
                    // nothing more happens.
                    if (requiredState xor changedOptedIn) {
                        Logger.instance.withTag("PushNotifications")
                            .log("Update OptIn, App&OsNotifEnabled=$requiredState, OptIn=$changedOptedIn")
                        setPushEnabled(requiredState)
                    }
                }
            }
        })

        // Tag the device with the current subscriber state
        subscriptionRepository.observeLoginState()
            .onEach {
                val loggedIn = it
                sendTag(NotificationTag("app_subscriber", loggedIn.toString()))
            }
            .launchIn(scope)
    }

    override val isPushEnabled: Boolean
        get() = isOptedIn()

    /**
     * Before initialization this returns false without touching the user; it logs on every call,
     * including each isPushEnabled read.
     */
    fun isOptedIn(): Boolean {
        val optedIn = if (PushSdk.isInitialized()) {
            PushSdk.getUser().pushSubscription.optedIn
        } else {
            false
        }
        Logger.instance.withTag("PushNotifications").log("OptIn=$optedIn")
        return optedIn
    }

    /**
     * The key is stored with the literal value "true", while sendTag passes an explicit value.
     */
    override fun addTag(key: String) {
        PushSdk.getUser().addTag(key, "true")
    }

    /**
     * Empty before initialization; otherwise each SDK tag entry is copied into a NotificationTag.
     */
    override val tags get() = if (PushSdk.isInitialized()) {
        PushSdk.getUser().tags.map {
            NotificationTag(key = it.key,value = it.value)
        }
    } else emptyList()

    fun sendTag(tag: NotificationTag) {
        PushSdk.getUser().addTag(tag.key, tag.value)
    }

    fun getOnesignalId(): String = PushSdk.getUser().onesignalId

    fun markMigratedUser() {
        sendTag(NotificationTag("is_migrated_user", "true"))
    }

    override fun removeTag(key: String) {
        PushSdk.getUser().removeTag(key)
    }
}

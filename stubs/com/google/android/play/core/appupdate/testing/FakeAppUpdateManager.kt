// Stands in for Play Core's FakeAppUpdateManager: the Play Store's side of in-app updates (available version, update dialogs, download, install), one per app.
package com.google.android.play.core.appupdate.testing

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class FakeAppUpdateManager(private val context: Context) : AppUpdateManager {
    private val listeners = mutableSetOf<InstallStateUpdatedListener>()
    private var availableVersionCode: Int? = null
    private var updatePriority = 0
    private var stalenessDays: Int? = null
    private var installStatus = InstallStatus.UNKNOWN
    private var flowType: Int? = null
    private var confirmationDialogVisible = false
    private var immediateFlowVisible = false
    private var installSplashScreenVisible = false
    /**
     * Fixed at one million bytes in this stub; Play Core's FakeAppUpdateManager lets a test set
     * both the total and the downloaded byte counts.
     */
    private val totalBytes = 1_000_000L

    @Suppress("DEPRECATION")
    private val installedVersionCode: Long
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()

    override val appUpdateInfo: Task<AppUpdateInfo>
        get() {
            val available = availableVersionCode?.toLong()?.takeIf { it > installedVersionCode }
            val availability = when {
                immediateFlowVisible -> UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                available != null -> UpdateAvailability.UPDATE_AVAILABLE
                else -> UpdateAvailability.UPDATE_NOT_AVAILABLE
            }
            return Task.forResult(
                AppUpdateInfo(context.packageName, available ?: installedVersionCode, availability, installStatus, updatePriority, stalenessDays),
            )
        }

    fun setUpdateAvailable(availableVersionCode: Int) {
        this.availableVersionCode = availableVersionCode
    }

    fun setUpdateNotAvailable() {
        availableVersionCode = null
    }

    fun setUpdatePriority(priority: Int) {
        updatePriority = priority
    }

    fun setClientVersionStalenessDays(days: Int?) {
        stalenessDays = days
    }

    fun isConfirmationDialogVisible(): Boolean = confirmationDialogVisible

    fun isImmediateFlowVisible(): Boolean = immediateFlowVisible

    fun isInstallSplashScreenVisible(): Boolean = installSplashScreenVisible

    override fun registerListener(listener: InstallStateUpdatedListener) {
        listeners += listener
    }

    override fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners -= listener
    }

    override fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType) && !immediateFlowVisible) return false
        flowType = appUpdateType
        if (appUpdateType == AppUpdateType.IMMEDIATE) immediateFlowVisible = true else confirmationDialogVisible = true
        return true
    }

    fun userAcceptsUpdate() {
        check(confirmationDialogVisible || immediateFlowVisible) { "no update dialog is shown" }
        confirmationDialogVisible = false
        update(InstallStatus.PENDING, 0)
    }

    fun userRejectsUpdate() {
        confirmationDialogVisible = false
        immediateFlowVisible = false
        flowType = null
    }

    fun downloadStarts() = update(InstallStatus.DOWNLOADING, 0)

    fun downloadCompletes() = update(InstallStatus.DOWNLOADED, totalBytes)

    override fun completeUpdate(): Task<Void?> {
        if (installStatus == InstallStatus.DOWNLOADED && flowType == AppUpdateType.FLEXIBLE) {
            installSplashScreenVisible = true
            update(InstallStatus.INSTALLING, totalBytes)
        }
        return Task.forResult(null)
    }

    private fun update(status: Int, bytes: Long) {
        installStatus = status
        val state = InstallState(status, bytes, totalBytes)
        listeners.toList().forEach { it.onStateUpdate(state) }
    }

    /**
     * Play Core's FakeAppUpdateManager has no shared instance. This stub keeps one and returns it
     * again for the same context object. Any other context replaces it.
     */
    companion object {
        private var shared: FakeAppUpdateManager? = null

        /** The store's side for the app of [context]. */
        fun of(context: Context): FakeAppUpdateManager =
            shared?.takeIf { it.context === context } ?: FakeAppUpdateManager(context).also { shared = it }
    }
}

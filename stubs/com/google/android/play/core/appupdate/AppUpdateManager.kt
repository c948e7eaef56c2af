// Stands in for the Play Core in-app update SDK: the Play Store's side is FakeAppUpdateManager (one per app), the installed version the latest until it says otherwise.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateInfo(
    val packageName: String,
    private val availableVersionCode: Long,
    private val updateAvailability: Int,
    private val installStatus: Int,
    private val updatePriority: Int = 0,
    private val clientVersionStalenessDays: Int? = null,
) {
    fun availableVersionCode(): Long = availableVersionCode
    fun updateAvailability(): Int = updateAvailability
    fun installStatus(): Int = installStatus
    fun clientVersionStalenessDays(): Int? = clientVersionStalenessDays
    fun updatePriority(): Int = updatePriority
    /**
     * The update type is ignored, so any type counts as allowed whenever an update is available,
     * while the real SDK checks the type it is given.
     */
    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean = updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
    override fun toString() = "AppUpdateInfo(packageName=$packageName, availableVersionCode=$availableVersionCode, updateAvailability=$updateAvailability, installStatus=$installStatus)"
}

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>
    fun registerListener(listener: InstallStateUpdatedListener)
    fun unregisterListener(listener: InstallStateUpdatedListener)
    fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean
    fun completeUpdate(): Task<Void?>
}

object AppUpdateManagerFactory {
    fun create(context: Context): AppUpdateManager = FakeAppUpdateManager.of(context.applicationContext)
}

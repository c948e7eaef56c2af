// Stands in for the Play Core in-app update SDK: without the Play Store the installed version is the latest one.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateInfo(
    val packageName: String,
    private val availableVersionCode: Long,
    private val updateAvailability: Int,
    private val installStatus: Int,
) {
    fun availableVersionCode(): Long = availableVersionCode
    fun updateAvailability(): Int = updateAvailability
    fun installStatus(): Int = installStatus
    fun clientVersionStalenessDays(): Int? = null
    fun updatePriority(): Int = 0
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
    fun create(context: Context): AppUpdateManager = LocalAppUpdateManager(context.applicationContext)
}

private class LocalAppUpdateManager(private val context: Context) : AppUpdateManager {
    private val listeners = mutableSetOf<InstallStateUpdatedListener>()

    override val appUpdateInfo: Task<AppUpdateInfo>
        get() {
            @Suppress("DEPRECATION")
            val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
            return Task.forResult(AppUpdateInfo(context.packageName, versionCode, UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN))
        }

    override fun registerListener(listener: InstallStateUpdatedListener) {
        listeners += listener
    }

    override fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners -= listener
    }

    override fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean =
        appUpdateInfo.isUpdateTypeAllowed(appUpdateType)

    override fun completeUpdate(): Task<Void?> = Task.forResult(null)
}

package appupdate

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import timber.log.Timber

interface AppUpdater {
    /**
     * Completes an update that has already been downloaded.
     */
    fun completeUpdate2()

    /**
     * Set listener allowing app to update based off interaction with our updater.
     */
    fun setListener(listener: Listener?)

    /**
     * Permit being called from onActivityResult().
     */
    fun onActivityResult(requestCode: Int, resultCode: Int)

    /**
     * Get the application update information.
     */
    fun checkForUpdate()

    /**
     * Unregister listener when being destroyed.
     */
    fun destroy()

    interface Listener {
        /**
         * The latest App version requires an immediate update, but the user has refused it
         */
        fun onImmediateUpdateDeclined()

        /**
         * In-App update is available, but user decided not to upgrade
         */
        fun onFlexibleUpdateDeclined()

        /**
         * Update has been downloaded and is ready to be installed
         */
        fun onUpdateDownloaded()

        /**
         * Progress of download is given.
         * @param bytesDownloaded (Long) Downloaded bytes
         * @param totalBytesToDownload (Long) Total bytes to download
         */
        fun onDownloadProgress(bytesDownloaded: Long, totalBytesToDownload: Long)
    }


    class AppUpdaterImpl(
        private val activity: Activity
    ) : AppUpdater {
        private var listener: Listener? = null

        // Creates instance of the manager.
        private val appUpdateManager: AppUpdateManager by lazy {
            AppUpdateManagerFactory.create(activity.applicationContext)
        }

        companion object {
            // Request codes passed to startUpdateFlowForResult().
            private const val ImmediateAppUpdateRequest = 502
            private const val FlexibleAppUpdateRequest = 501
        }


        private val installStateListener = InstallStateUpdatedListener { state ->
            onInstallState(state)
        }


        private fun handleAppUpdate(appUpdateInfo: AppUpdateInfo) {
            Timber.i("AppUpdateInfo: $appUpdateInfo")
            //Checking app update availability.
            val updateAvailability = appUpdateInfo.updateAvailability()
            //Checking update priority.
            val versionStaleness = appUpdateInfo.clientVersionStalenessDays()
            val updatePriority = appUpdateInfo.updatePriority()

            // An update has already been downloaded.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                listener?.onUpdateDownloaded()

            if (updateAvailability == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                Timber.d("AppUpdate not available.")
            } else {
                val immediateUpdateType = AppUpdateType.IMMEDIATE
                val flexibleUpdateType = AppUpdateType.FLEXIBLE

                // Immediate Update.
                val isImmediateOrStalePriorityUpdate =
                    updatePriority >= 5 || versionStaleness != null && versionStaleness > 7
                val appUpdateType =
                    if (updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS || isImmediateOrStalePriorityUpdate)
                        immediateUpdateType else flexibleUpdateType
                val appUpdateRequestCode =
                    if (appUpdateType == immediateUpdateType) ImmediateAppUpdateRequest else FlexibleAppUpdateRequest

                if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
                    Timber.w("Update type not allowed: $appUpdateType.")
                } else {
                    // Listener to track and handle different update states.
                    appUpdateManager.registerListener(installStateListener)

                    // Start an update by calling the startUpdateFlowForResult() method.
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            appUpdateType,
                            activity,
                            appUpdateRequestCode
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Timber.e("in App Updates: $e")
                    }
                }
            }
        }

        private fun onInstallState(state: InstallState) {
            Timber.d("Install state: $state.")

            // Show module progress, log state, or install the update.
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
                Timber.d("Downloaded $bytesDownloaded out of $totalBytesToDownload.")
                listener?.onDownloadProgress(bytesDownloaded, totalBytesToDownload)
            }

            // Once the update is downloaded, notify the user.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                listener?.onUpdateDownloaded()
            }
        }

        /**
         * Returns 'true' if an error occured during Request Activity and 'false' otherwise.
         *
         * @param requestCode Requets code generated through startActivityForResult.
         * @param resultCode Result code returned by startActivityForResult.
         *
         * @return [Boolean]
         */
        private fun isUpdateRequestFailed(
            requestCode: Int,
            resultCode: Int
        ): Boolean {
            return ((requestCode == ImmediateAppUpdateRequest ||
                    requestCode == FlexibleAppUpdateRequest)
                    && resultCode != Activity.RESULT_OK)
        }


        override fun completeUpdate2() {
            this.appUpdateManager.completeUpdate()
        }

        override fun setListener(listener: Listener?) {
            this.listener = listener
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int) {
            if (isUpdateRequestFailed(requestCode, resultCode)) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    //If the user has denied or cancelled the update ...
                    Timber.w("The User has denied or cancelled the update.")
                    if (requestCode == ImmediateAppUpdateRequest)
                        listener?.onImmediateUpdateDeclined()
                    else
                        listener?.onFlexibleUpdateDeclined()
                }
                if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                    //If some other error prevented either the user from providing consent or the update to proceed ...
                    Timber.w("Some other error prevented either the user from providing consent or the update to proceed.")
                }
            }
        }

        override fun checkForUpdate() {
            Timber.d("#checkAppUpdate")
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { info ->
                handleAppUpdate(info)
            }.addOnFailureListener { ex ->
                Timber.e(ex)
            }
        }

        override fun destroy() {
            this.listener = null
            // Unregister InstallStateUpdatedListener before your app terminates.
            appUpdateManager.unregisterListener(installStateListener)
        }
    }
}

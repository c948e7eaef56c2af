// Stands in for the Play Core in-app update SDK's constants.
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}

object UpdateAvailability {
    const val UNKNOWN = 0
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
    const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3
}

/**
 * Play Core also defines a REQUIRES_UI_INTENT install status, which this stub lacks.
 */
object InstallStatus {
    const val UNKNOWN = 0
    const val PENDING = 1
    const val DOWNLOADING = 2
    const val INSTALLING = 3
    const val INSTALLED = 4
    const val FAILED = 5
    const val CANCELED = 6
    const val DOWNLOADED = 11
}

object ActivityResult {
    const val RESULT_IN_APP_UPDATE_FAILED = 1
}

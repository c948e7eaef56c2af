// Stands in for the Play Core in-app update SDK's install state and its listener.
package com.google.android.play.core.install

class InstallState(
    private val installStatus: Int,
    private val bytesDownloaded: Long,
    private val totalBytesToDownload: Long,
) {
    fun installStatus(): Int = installStatus
    fun bytesDownloaded(): Long = bytesDownloaded
    fun totalBytesToDownload(): Long = totalBytesToDownload
    override fun toString() = "InstallState(installStatus=$installStatus, bytesDownloaded=$bytesDownloaded, totalBytesToDownload=$totalBytesToDownload)"
}

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}

package com.jaltevio.main.ui.splash.sponsorship

import androidx.lifecycle.ViewModel
import auth2.AppSettings

class SponsorshipViewModel(
    private val userPrefs: AppSettings
) : ViewModel() {
    
    // Read stored bytes from preferences
    fun getStoredBytes(): ByteArray? = userPrefs.getEncryptionKey()
    
    // Write current timestamp to preferences
    fun recordTimestamp() {
        userPrefs.setLastSyncTime(System.currentTimeMillis())
    }
}

// Stand-in for JW Player SDK's license registration (SDK not available): keeps the app's key.
package license

import android.content.Context

class PlayerLicense {
    fun register(context: Context, licenseKey: String) {
        key = licenseKey
    }

    companion object {
        @Volatile
        var key: String? = null
            private set
    }
}

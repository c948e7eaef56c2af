/*
 * Carries the outcome of an account deletion between fragments through the fragment result API and
 * hands it to a UserInfoCallback. A sender calls sendDeleteAccountResult. The receiver calls
 * attach, and its lifecycle's create event registers a listener on the stored fragment. That
 * listener unpacks each bundle for the callback.
 */
package app.account

import com.github.michaelbull.result.Ok
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import auth.callbacks.UserInfoCallback
import cache.VersionChecker
import com.jaltevio.domain.model.auth.UserInfo

/**
 * Observer class that communicates with Delete Account fragment 
 */
 
@Suppress("DEPRECATION")
class DeleteAccountObserver : DefaultLifecycleObserver {

    private var fragment: Fragment? = null
    private lateinit var deleteAccountCallback: UserInfoCallback

    /**
     * The fields are set before addObserver because adding an observer to a lifecycle that is
     * already created replays ON_CREATE at once, so onCreate may run inside this call and needs
     * them.
     */
    fun attach(fragment: Fragment?, lifecycle: Lifecycle, callback: UserInfoCallback) {
        this.fragment = fragment
        this.deleteAccountCallback = callback
        lifecycle.addObserver(this)
    }

    /**
     * Uses the fragment passed in, not the attached one; a null fragment sends nothing.
     */
    fun sendDeleteAccountResult(fragment: Fragment?, userInfo: UserInfo, result: Boolean) {
        fragment?.setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                        USER_INFO_BUNDLE_KEY to userInfo,
                        API_RESULT_BUNDLE_KEY to result
                )
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        fragment?.setFragmentResultListener(REQUEST_KEY) { requestKey, result ->
            handleDeleteAccountResult(requestKey, result)
        }
    }

    private fun handleDeleteAccountResult(requestKey: String, result: Bundle) {
        if (requestKey == REQUEST_KEY) {
            // API 33 and above use the typed getParcelable; older versions use the deprecated
            // overload, which the class-level Suppress covers. The !! throws if no UserInfo is
            // stored.
            val userInfo = if (VersionChecker.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                result.getParcelable(USER_INFO_BUNDLE_KEY, UserInfo::class.java)
            } else {
                result.getParcelable(USER_INFO_BUNDLE_KEY)
            }!!

            val apiResult = result.getBoolean(API_RESULT_BUNDLE_KEY)
            // A missing flag reads as false, and even false is wrapped in Ok, so this path never
            // hands the callback an error value.
            deleteAccountCallback.onResult(userInfo, Ok(apiResult))
        }
    }

    companion object {
        private const val REQUEST_KEY = "delete_account_request"
        private const val USER_INFO_BUNDLE_KEY = "user_info"
        private const val API_RESULT_BUNDLE_KEY = "api_result"
    }
}

/*
 * Carries login results between fragments through the fragment-result API under a single request
 * key. Senders post a bundle holding user info and an SSO event origin. The attached fragment's
 * listener, registered once the observed lifecycle reaches created, decodes that bundle and
 * reports either an error or a signed-in user to the AuthListener. attach must run first, so that
 * fragment and callback are set when onCreate registers the listener.
 */
package app.account

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import auth.AuthErrorCode
import auth.callbacks.AuthListener
import cache.VersionChecker
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo

/**
 * Class that passes login results through fragment results and returns back [AuthException], or [UserInfo] if succeeded
 */

@Suppress("DEPRECATION")
class LoginObserver : DefaultLifecycleObserver {

    /**
     * Set by attach; if it stays null, onCreate registers no listener and no result is ever
     * received.
     */
    private var fragment: Fragment? = null
    private var callback: AuthListener? = null

    fun attach(fragment: Fragment?, lifecycle: Lifecycle, callback: AuthListener) {
        this.fragment = fragment
        this.callback = callback
        // If the lifecycle is already past created, adding the observer replays onCreate right
        // away, so the listener is still registered.
        lifecycle.addObserver(this)
    }

    /**
     * Both senders build the same bundle; a null fragment or manager means nothing is posted.
     */
    fun sendLoginRequest(fragment: Fragment?, userInfo: UserInfo?, ssoEventOrigin: SsoEventOrigin) {
        fragment?.setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                USER_INFO_BUNDLE_KEY to userInfo,
                SSO_EVENT_ORIGIN_BUNDLE_KEY to ssoEventOrigin
            )
        )
    }

    fun sendLoginRequestWithManager(
        fragmentManager: FragmentManager?,
        userInfo: UserInfo?,
        ssoEventOrigin: SsoEventOrigin
    ) {
        fragmentManager?.setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                        USER_INFO_BUNDLE_KEY to userInfo,
                        SSO_EVENT_ORIGIN_BUNDLE_KEY to ssoEventOrigin
                )
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The fragment-ktx extension registers on the parent fragment manager, so a sender must
        // post on that same manager for the result to arrive.
        fragment?.setFragmentResultListener(REQUEST_KEY) { requestKey, result ->
            handleLoginResult(requestKey, result)
        }
    }

    fun handleLoginResult(requestKey: String, result: Bundle) {
        if (requestKey == REQUEST_KEY) {
            // Android 13 and later use the typed getParcelable overload; older versions fall back
            // to the deprecated untyped one, which the class-level Suppress covers.
            val authException = if (VersionChecker.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                result.getParcelable(AUTH_EXCEPTION_BUNDLE_KEY, AuthException::class.java)
            } else {
                result.getParcelable(AUTH_EXCEPTION_BUNDLE_KEY)
            }

            // An exception entry takes precedence, so a bundle carrying both an exception and a
            // user is reported as an error.
            if (authException != null) {
                callback?.onAuthError(authException)
            } else {
                val user: UserInfo = if (VersionChecker.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                    result.getParcelable(USER_INFO_BUNDLE_KEY, UserInfo::class.java)
                } else {
                    result.getParcelable(USER_INFO_BUNDLE_KEY)
                } ?: run {
                    // A bundle with neither an exception nor a user is reported as
                    // UNEXPECTED_ERROR, and the return skips onSignedIn.
                    callback?.onAuthError(AuthException.AuthExceptionBuilder(AuthErrorCode.UNEXPECTED_ERROR).build())
                    return
                }

                val ssoEventOrigin: SsoEventOrigin = if (VersionChecker.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                    result.getParcelable(SSO_EVENT_ORIGIN_BUNDLE_KEY, SsoEventOrigin::class.java)
                } else {
                    result.getParcelable(SSO_EVENT_ORIGIN_BUNDLE_KEY)
                }!!
                callback?.onSignedIn(user, ssoEventOrigin)
            }
        }
    }

    companion object {
        private const val REQUEST_KEY = "login_request"
        private const val USER_INFO_BUNDLE_KEY = "user_info"
        private const val SSO_EVENT_ORIGIN_BUNDLE_KEY = "sso_event_origin"
        private const val AUTH_EXCEPTION_BUNDLE_KEY = "auth_exception"
    }
}

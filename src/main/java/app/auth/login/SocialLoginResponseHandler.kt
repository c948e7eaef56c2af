/*
 * Acts as a suspending callback that forwards the result intent with the social origin given at
 * construction.
 */
package app.auth.login

import login.LoginAccessor
import analytics.AppEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin

/** Passes the activity result of a social login request on to [loginAccessor]. */
internal class SocialLoginResponseHandler(
    private val loginAccessor: LoginAccessor,
    private val socialNetwork: SsoEventOrigin,
) : suspend (AppEvent.LoginResult.ActivityResultTrigger) -> Unit {

    override suspend fun invoke(trigger: AppEvent.LoginResult.ActivityResultTrigger) {
        // Forwards only when the request code is 200, the code LoginRadiusAuthAccessor launches
        // every social login with, and the result code is 2. Any other pair of codes is ignored
        // without reaching loginAccessor.
        if (trigger.requestCode == 200 && trigger.resultCode == 2) {
            val intent = trigger.data
            loginAccessor.onSocialLoginResult(intent, socialNetwork)
        }
    }
}

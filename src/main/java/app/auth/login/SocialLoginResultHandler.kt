/*
 * Acts as a suspending callback that reports an already obtained social profile to loginAccessor
 * as a Success tagged with its origin. The coroutine scope it receives is not used.
 */
package app.auth.login

import login.LoginAccessor
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.CoroutineScope
import result.Success

internal class SocialLoginResultHandler(
    private val loginAccessor: LoginAccessor,
    private val data: UserInfo,
    private val socialNetwork: SsoEventOrigin,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loginAccessor.onSocialLoginSuccess(Success(data), socialNetwork)
    }
}

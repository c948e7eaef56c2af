package app.auth.login

import login.LoginAccessor
import com.jaltevio.domain.model.auth.AuthException
import kotlinx.coroutines.CoroutineScope

internal class SocialLoginErrorHandler(
    private val loginAccessor: LoginAccessor,
    private val error: Throwable?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loginAccessor.emitAuthError(error as AuthException)
    }
}

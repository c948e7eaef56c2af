/*
 * Runs as a suspending step that maps a non-null error through the accessor's error mapper and
 * emits the result as an auth error.
 */
package app.auth.login

import login.LoginAccessor
import kotlinx.coroutines.CoroutineScope

internal class SocialLoginErrorHandler(
    private val loginAccessor: LoginAccessor,
    private val error: Throwable?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null error skips both the mapping and the emit.
        error?.let { loginAccessor.emitAuthError(loginAccessor.errorMapper.mapError(it)) }
    }
}

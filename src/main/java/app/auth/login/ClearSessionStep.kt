package app.auth.login

import login.LoginAccessor
import kotlinx.coroutines.CoroutineScope

/** Clears the stored user session of [loginAccessor]. */
internal class ClearSessionStep(
    private val loginAccessor: LoginAccessor,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loginAccessor.userInfoPrefs.logout()
    }
}

/*
 * Contract for signing in and out, refreshing the session and observing login state as a flow.
 */
package app.account3

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface AccountSession {
    suspend fun getSignInUri(): Uri
    suspend fun setUserId(userID: String)
    suspend fun refreshSession()
    suspend fun signOut()
    fun isSignedIn(): Boolean
    fun observeLoginState(): Flow<Boolean>
}

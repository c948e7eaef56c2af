/*
 * Immutable login state: logged in, logging in, and an optional user.
 */
package app.comments3

data class ViafouraUserInfo(
    val isLoggedIn: Boolean = false,
    val isLoggingIn: Boolean = false,
    val user : VfUser? = null
)

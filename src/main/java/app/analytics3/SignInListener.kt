/*
 * Declares sign-in start and completion callbacks keyed by a plain type string.
 */
package app.analytics3

interface SignInListener {
    fun onSignInStarted(type: String)

    fun onSignInCompleted(type: String)
}

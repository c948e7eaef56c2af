/*
 * Lists the two sign-in providers, each with its lowercase text value.
 */
package app.analytics3

enum class LoginProvider(
    val value: String,
) {
    EMAIL(value = "email"),
    GOOGLE(value = "google"),
}

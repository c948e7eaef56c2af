/*
 * Three account states: unregistered, registered or logged in.
 */
package auth

enum class AccountStatus {
    Unregistered,
    Registered,
    LoggedIn
}

package app.comments.state

/**
 * Lists the login states the comment screens can show.
 */
enum class UserState {
    LoggedOut,
    LoggedIn,
    LoggedInDisplayNameRequired,
}

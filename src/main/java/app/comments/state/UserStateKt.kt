package app.comments.state

import auth.AccountStatus
import com.jaltevio.domain.model.auth.UserInfo

/**
 * Maps an account to a UserState: a logged-in account with an empty nickName needs a display name,
 * and any other status maps to LoggedOut.
 */
fun UserInfo.toUserState(): UserState = when (this.accountStatus) {
    AccountStatus.LoggedIn -> {
        if (this.nickName.isEmpty()) {
            UserState.LoggedInDisplayNameRequired
        } else {
            UserState.LoggedIn
        }
    }
    else -> UserState.LoggedOut
}

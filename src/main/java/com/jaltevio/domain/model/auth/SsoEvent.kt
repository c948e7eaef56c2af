package com.jaltevio.domain.model.auth

/** A change of the signed-in state, with the user it concerns. */
sealed class SsoEvent(open val userInfo: UserInfo?) {
    /** Where the user signed in or registered, for the events that tell it. */
    open val origin: SsoEventOrigin? get() = null

    /** The signed-in state as found at start, or after the account was deleted. */
    data class Initial(override val userInfo: UserInfo?) : SsoEvent(userInfo)

    /** The account was verified: the user is signed in. */
    data class SignedIn(override val userInfo: UserInfo?) : SsoEvent(userInfo)

    /** The profile was loaded for a new session. */
    data class SignedUp(override val userInfo: UserInfo?) : SsoEvent(userInfo)

    /** Signed in from [origin]. */
    data class OriginEvent(override val userInfo: UserInfo?, override val origin: SsoEventOrigin) : SsoEvent(userInfo)

    /** Registered from [origin]. */
    data class DetailedEvent(override val userInfo: UserInfo?, override val origin: SsoEventOrigin) : SsoEvent(userInfo)

    /** Signed out. */
    data class DefaultOriginEvent(override val userInfo: UserInfo?) : SsoEvent(userInfo)

    companion object {
        fun initialEvent(userInfo: UserInfo?): SsoEvent = Initial(userInfo)
        fun simpleEvent(userInfo: UserInfo?): SsoEvent = SignedIn(userInfo)
        fun basicEvent(userInfo: UserInfo?): SsoEvent = SignedUp(userInfo)
        fun originEvent(userInfo: UserInfo?, origin: SsoEventOrigin): SsoEvent = OriginEvent(userInfo, origin)
        fun detailedEvent(userInfo: UserInfo?, origin: SsoEventOrigin): SsoEvent = DetailedEvent(userInfo, origin)
        fun defaultOriginEvent(userInfo: UserInfo?): SsoEvent = DefaultOriginEvent(userInfo)
    }
}

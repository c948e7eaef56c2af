package app.auth.login

import auth.SocialNetwork

/** The provider's name as the sign-in SDK knows it. */
internal val SocialNetwork.appName: String
    get() = name.lowercase()

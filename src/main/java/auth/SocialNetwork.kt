/*
 * Names four social networks used by the auth package.
 */
package auth

enum class SocialNetwork {
    GOOGLE,
    FACEBOOK,
    TWITTER,
    APPLE
}

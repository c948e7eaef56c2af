/*
 * Groups SSO keys, names and URLs into one read-only value compared field by field.
 */
package auth

data class SsoConfig(
    val apiKey: String,
    val newsApiKey: String,
    val siteName: String,
    val publicationName: String,
    val verificationUrl: String,
    val forgotPasswordUrl: String,
    val appDomainUrl: String,
) {
    companion object
}

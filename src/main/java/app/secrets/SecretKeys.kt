package app.secrets

/**
 * The keys of outside services, which the build doesn't keep in the sources: each is read from the
 * environment variable of its name in upper snake case (welveRixApiKey: WELVE_RIX_API_KEY), empty when unset.
 */
object SecretKeys {
    val welveRixApiKey: String get() = key("welveRixApiKey")
    val jwLicense: String get() = key("jwLicense")
    val textToSpeechApiKey: String get() = key("textToSpeechApiKey")
    val taboolaApiKey: String get() = key("taboolaApiKey")
    val mantisApiKey: String get() = key("mantisApiKey")
    val facebookClientToken: String get() = key("facebookClientToken")
    val airshipSecret: String get() = key("airshipSecret")
    val ssoAuthType: String get() = key("ssoAuthType")

    private fun key(name: String): String =
        System.getenv(name.replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase()) ?: ""
}

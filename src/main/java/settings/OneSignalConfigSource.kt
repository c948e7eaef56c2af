package settings

/** The OneSignal app ids: the production one, and the one to start with (staging when set). */
interface OneSignalConfigSource {
    val productionAppId: String
    val appId: String
}

package settings

/** Push (Urban Airship) settings of a flavour: keys, notification icon and colour, deep link scheme. */
interface PushConfigSource {
    val isPushEnabled: Boolean
    val prodAppKey: String
    val legacyAppKey: String
    val notificationIcon: Int
    val uriSchema: String
    val accentColor: Int
}

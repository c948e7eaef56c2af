/*
 * The push provider kinds that a NotificationsService reports through its type.
 */
package notifications

enum class ProviderType {
    Airship,
    OneSignal,
}

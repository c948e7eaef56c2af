/*
 * A closed set of notification channels, each tagged with a lowercase type name; only Registration
 * carries data, namely the registration kind.
 */
package app.feed

sealed class NotificationChannel(val typeName: String) {
    data object Subscription : NotificationChannel("subscription")
    data object PushNotifications :
        NotificationChannel("push notification")

    /**
     * With no argument, the registration kind defaults to NONE.
     */
    data class Registration(
        val registrationType: RegistrationType = RegistrationType.NONE
    ) : NotificationChannel("registration")

    data object WhatsAppChannel : NotificationChannel("whatsapp") {
        /**
         * The label "WhatsApp" differs from the typeName "whatsapp", so the two can't be swapped.
         */
        override fun toString(): String {
            return "WhatsApp"
        }
    }

    enum class RegistrationType {
        NONE, PERSONALISE, COMMENTING, SAVE_ARTICLES;
    }
}

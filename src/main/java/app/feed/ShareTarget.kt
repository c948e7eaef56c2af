/*
 * A closed set of share targets, with no data on any of them.
 */
package app.feed

sealed class ShareTarget {
    data object ShareWhatsApp : ShareTarget() {
        /**
         * Each object overrides toString with a fixed upper-case label, so string checks must use
         * these exact values.
         */
        override fun toString(): String {
            return "WHATSAPP"
        }
    }

    data object ShareNotifications : ShareTarget() {
        override fun toString(): String {
            return "NOTIFICATIONS"
        }
    }

    data object ShareNone : ShareTarget() {
        override fun toString(): String {
            return "NONE"
        }
    }
}

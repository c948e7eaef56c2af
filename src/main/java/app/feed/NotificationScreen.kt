/*
 * Lists notification screens with display names and distinct request codes, so a code maps back to
 * one screen.
 */
package app.feed

enum class NotificationScreen(val displayName: String, val requestCode: Int) {
    NOTIFICATION_CENTRE("notification centre", 111),
    MY_NOTIFICATIONS("my notifications", 112),
    IN_FEED_PLACEMENT("in feed placement", 113),
    ARTICLE("article", 114);

    companion object {
        /**
         * Any code without a matching entry, such as 115, returns null.
         */
        fun fromRequestCode(code: Int): NotificationScreen? {
            return NotificationScreen.entries.find { it.requestCode == code }
        }
    }
}

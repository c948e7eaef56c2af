/*
 * One key and value pair, as push providers list device tags.
 */
package notifications

data class NotificationTag(val key: String, val value: String)

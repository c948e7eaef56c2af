/*
 * Exposes the notification center's string resource ids as Int properties of one object, so
 * callers reach them through Strings instead of R. Each property is assigned once, when the object
 * is first used, and holds an id rather than text, so the text still has to be resolved against
 * the app's resources. The ids come from resources.R, so a string renamed or removed there stops
 * this file from compiling.
 */
package notifications

import resources.R

/** The notification center's texts. */
object Strings {
    val notification_center_title = R.string.notification_center_title
    val notification_center_enable_notifications_dialog_title = R.string.notification_center_enable_notifications_dialog_title
    val notification_center_enable_notifications_dialog_description = R.string.notification_center_enable_notifications_dialog_description
    val notification_center_read_dialog_title = R.string.notification_center_read_dialog_title
    val notification_center_read_dialog_description = R.string.notification_center_read_dialog_description
    val notification_center_settings_button = R.string.notification_center_settings_button
    /**
     * The empty-state ids come as description and button pairs, one pair for enabling
     * notifications and one for opening settings; pass each description with its own button.
     */
    val notification_center_empty_state_extra_description_enable_notifications =
        R.string.notification_center_empty_state_extra_description_enable_notifications
    val notification_center_empty_state_button_text_enable_notifications =
        R.string.notification_center_empty_state_button_text_enable_notifications
    val notification_center_empty_state_extra_description_settings = R.string.notification_center_empty_state_extra_description_settings
    val notification_center_empty_state_button_text_settings = R.string.notification_center_empty_state_button_text_settings
    val notification_center_empty_list = R.string.notification_center_empty_list
    val notification_center_empty_state_title = R.string.notification_center_empty_state_title
    val notification_center_audience = R.string.notification_center_audience
}

/*
 * Maps a ShareTarget to the placement content shown for it. Notification and WhatsApp targets each
 * get their own content object, and every other target yields null.
 */
package app.article.webclient

import app.feed.ShareTarget
import com.jaltevio.article.fragment.adapter.content.NotificationsPlacementContent
import com.jaltevio.article.fragment.adapter.content.WhatsAppPlacementContent
import com.jaltevio.domain.model.content.Content

fun ShareTarget.toPlacementContent(): Content? =
    if (this == ShareTarget.ShareNotifications) {
        NotificationsPlacementContent()
    } else if (this == ShareTarget.ShareWhatsApp) {
        WhatsAppPlacementContent()
    } else null

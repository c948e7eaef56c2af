/*
 * Holds one podcast episode as a Realm embedded object, so it is stored inside its owning podcast
 * record instead of on its own. Every field starts empty, false or zero until filled.
 */
package com.jaltevio.data.news.db.podcast

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.types.EmbeddedRealmObject

public class EpisodeDbo : EmbeddedRealmObject {
    public var name: String = ""
    public var subtitle: String = ""
    /**
     * The date is kept as plain text, so any parsing or sorting by date happens elsewhere.
     */
    public var publishedDate: String = ""
    public var summary: String = ""
    public var fullDescription: String = ""
    public var url: String = ""
    public var imageURL: String = ""
    public var isExplicit: Boolean = false
    public var isRegistrationRequired: Boolean = false
    public var isSubscriptionRequired: Boolean = false
    public var duration: Int = 0
    public var channelName: String = ""
    public var channelImageURL: String = ""
    /**
     * An ordinary string field, not a Realm primary key.
     */
    public var id: String = ""

    // Owning podcast, resolved through its "episodes" list
    public val podcast: PodcastDataDbo by backlinks(PodcastDataDbo::episodes)
}

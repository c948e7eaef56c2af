package media

/** What [com.solrodor.news.initializer.MediaInitializer] gives once the playback service is bound to the config. */
object MediaInitResult

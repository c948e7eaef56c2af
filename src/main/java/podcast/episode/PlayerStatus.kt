package podcast.episode

/** [state] 0: paused or idle, 1: playing, 2: loading; [mediaId]: the media in the player. */
data class PlayerStatus(val state: Int = 0, val mediaId: String? = null)

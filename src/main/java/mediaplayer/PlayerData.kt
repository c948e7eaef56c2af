package mediaplayer

/** The video that a player screen plays: its id, its kind and its length in seconds. */
data class PlayerData(val videoId: String, val subType: String, val duration: Int)

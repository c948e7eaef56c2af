package podcast

data class PodcastItem(val id: String)

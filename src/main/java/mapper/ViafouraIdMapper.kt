package mapper

/** Viafoura user uuids end with the user's numeric id in hex (00000000-0000-4000-8000-<id>). */
object ViafouraIdMapper {
    fun toUserId(userUuid: String): Long = userUuid.substringAfterLast('-').toLong(16)
}

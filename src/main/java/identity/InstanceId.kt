package identity

/** The id that this installation of the app goes by. */
data class InstanceId(val id: String)

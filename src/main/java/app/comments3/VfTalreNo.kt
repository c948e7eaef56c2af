package app.comments3

internal data class VfTalreNo(
    val userUuid: String,
    val comments: List<VfComment>,
    val moreAvailable: Boolean,
)

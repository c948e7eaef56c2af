package viafoura

/** The stored Viafoura comments session. */
interface ViafouraAccess {
    fun clear()

    fun hasCookies(): Boolean
}

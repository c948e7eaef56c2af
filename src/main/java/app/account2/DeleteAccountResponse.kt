/*
 * Gson-mapped reply telling whether the server accepted an account deletion, with equality,
 * hashing and text all based on that one flag.
 */
package app.account2

import com.google.gson.annotations.SerializedName

class DeleteAccountResponse {
    /**
     * Filled from the JSON key "IsDeleted"; the setter is private, so only reflection-based
     * parsing can set it, and it stays false when the key is absent.
     */
    @SerializedName("IsDeleted")
    var deleteRequestAccepted = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteAccountResponse) return false

        return deleteRequestAccepted == other.deleteRequestAccepted
    }

    override fun hashCode(): Int = deleteRequestAccepted.hashCode()

    override fun toString(): String =
        "DeleteAccountResponse(isDeleteRequestAccepted=$deleteRequestAccepted)"
}

/*
 * Holds the email, password and optional username sent to register an account, compares and hashes
 * by all three fields, and prints the password masked.
 */
package app.account2

internal class RegistrationBody(
    val email: String,
    val password: String,
    val username: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationBody) return false

        if (email != other.email) return false
        if (password != other.password) return false
        if (username != other.username) return false

        return true
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + password.hashCode()
        // A null username hashes as 0, so bodies differing only by null username still hash
        // consistently.
        result = 31 * result + (username?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The password is always replaced with asterisks so logging this object does not expose
        // it.
        return "RegistrationBody(email=$email, password=***, username=$username)"
    }
}

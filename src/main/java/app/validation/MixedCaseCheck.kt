/*
 * Password rule requiring at least one lowercase and one uppercase letter.
 */
package app.validation

class MixedCaseCheck {
    companion object {
        fun isValid(value: String): Boolean {
            return hasMixedCase(value)
        }

        private fun hasMixedCase(password: String): Boolean {
            val hasLower = password.any { Character.isLowerCase(it) }
            // The uppercase scan runs only once a lowercase letter is found, so "abc" fails and
            // "aBc" passes.
            return if (hasLower) password.any { Character.isUpperCase(it) } else false
        }
    }
}

/*
 * Password rule that passes when any character is not an ASCII letter, digit or space, so "é"
 * counts as special but a space does not.
 */
package app.validation

class SpecialCharCheck {
    companion object {
        fun isValid(value: String): Boolean {
            return hasSpecialCharacter(value)
        }

        private fun hasSpecialCharacter(password: String): Boolean {
            val specialCharPattern = Regex("[^a-zA-Z0-9 ]")
            return specialCharPattern.containsMatchIn(password)
        }
    }
}

/*
 * Password rule that passes when any character is a digit, including non-ASCII digits accepted by
 * Character.isDigit.
 */
package app.validation

class DigitCheck {
    companion object {
        fun isValid(value: String): Boolean {
            return containsDigit(value)
        }

        private fun containsDigit(password: String): Boolean {
            return password.count { Character.isDigit(it) } > 0
        }
    }
}

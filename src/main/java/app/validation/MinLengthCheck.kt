/*
 * Password rule requiring at least 8 characters: "abcdefgh" passes and "abcdefg" fails.
 */
package app.validation

class MinLengthCheck {
    companion object {
        fun isValid(value: String): Boolean {
            return isMinLength(value)
        }

        private fun isMinLength(password: String): Boolean {
            return password.length >= 8
        }
    }
}

/*
 * Checks a password for a length of 6 to 32, no spaces and only whitelisted characters, returning
 * either a yes/no result or the first rule that fails.
 */
package com.prinoza.android.tveapps.core.utils

import java.util.regex.Pattern

object PasswordValidationUtil {

    fun isPasswordValid(password: String) =
        (password.isNotEmpty() && password.length < 6).not() && hasInvalidCharacters(password).not() && (password.length > 32).not() && (password.contains(" ")).not()

    /**
     * The order matters here: a password that contains a space reports BLANK_SPACE, not
     * SPECIAL_CHARACTER.
     */
    fun validatePassword(password: String): PasswordErrorType? = when {
        (password.length <= 5) -> PasswordErrorType.MINIMUM
        (password.contains(" ")) -> PasswordErrorType.BLANK_SPACE
        (hasInvalidCharacters(password)) -> PasswordErrorType.SPECIAL_CHARACTER
        (password.length > 32) -> PasswordErrorType.MAXIMUM
        else -> null
    }

    private fun hasInvalidCharacters(text: String): Boolean {
        val specialEReg =
            "^[A-Z0-9,._%+!#(){}$@^&*|~=:\"'<>`?-\\[\\]\\\\/]+"

        val knownChar = Pattern
            .compile(specialEReg, Pattern.CASE_INSENSITIVE)
        val m = knownChar.matcher(text)

        // matches needs the whole text to fit the class, and + needs at least one character, so an
        // empty string counts as invalid.
        return !m.matches()
    }

    enum class PasswordErrorType {
        MINIMUM,
        MAXIMUM,
        SPECIAL_CHARACTER,
        BLANK_SPACE
    }
}

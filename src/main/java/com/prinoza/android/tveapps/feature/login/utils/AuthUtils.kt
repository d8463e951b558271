/*
 * Checks that an email string is non-null and matches the shared email pattern.
 */
package com.prinoza.android.tveapps.feature.login.utils

import com.prinoza.android.tveapps.core.utils.Regexes

object AuthUtils {

    fun isEmailValid(email: String?): Boolean =
        email != null && Regexes.EMAIL_REGEX.matches(email)
}

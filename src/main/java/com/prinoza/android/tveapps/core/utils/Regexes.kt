/*
 * Holds a shared pattern for email-shaped text: a local part, @, a domain, and a final dot
 * followed by two or more letters.
 */
package com.prinoza.android.tveapps.core.utils

object Regexes {
    val EMAIL_REGEX = Regex("[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
}

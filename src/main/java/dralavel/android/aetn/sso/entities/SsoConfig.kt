/*
 * Immutable data holder for a prompt count limit, six nullable strings (five URLs, user agent) and
 * prompt copy lines.
 */
package dralavel.android.aetn.sso.entities

data class SsoConfig(
    val maxPromptCount : Int,
    val signInURL : String?,
    val signUpURL : String?,
    val logOutURL: String?,
    val updateURL: String?,
    val silentStatusURL: String?,
    val userAgent: String?,
    val promptCopy : List<String>
)

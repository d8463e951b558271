/*
 * Holds user agent, advertiser id and app identity values together.
 */
package aetn.android.dralavel.player.amazon

data class AmazonA9MetaData(
        val userAgent: String,
        val advertiserId: String,
        val appName: String,
        val packageName: String,
        val domain: String
)

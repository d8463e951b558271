/*
 * Root of the app configuration; brand, settings, vendor and userAgent are required, and native
 * may be absent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
    val brand: Brand,
    val settings: Settings,
    val vendor: Vendor,
    val userAgent: String,
    val `native`: Native? = null,
)

package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CdnDecision(
    val url: String,
    val switchKey: String,
    val assetTypesKey: String,
    /** Key of the keyed (V2) decision service; absent where the config names none. */
    val apiKey: String? = null,
)

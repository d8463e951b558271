package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CdnDecision(
    val url: String,
    val switchKey: String,
    val assetTypesKey: String,
)

package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Single sign-on metadata stored behind a token.
 */
@JsonClass(generateAdapter = true)
data class SSAMetadata(
    val uid: String? = null,
    val signature: String? = null,
    val signatureTimestamp: String? = null,
    val deviceType: String? = null,
    val userHash: String? = null,
    val fromSsa: Boolean? = null,
)

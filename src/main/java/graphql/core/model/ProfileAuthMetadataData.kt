package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of RetrieveMetadataByTokenQuery.
 */
@JsonClass(generateAdapter = true)
data class ProfileAuthMetadataData(
    val retrieveMetadataByToken: SSAMetadata? = null,
)

package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of RetrieveMetadataByTokenQuery.
 */
@JsonClass(generateAdapter = true)
data class ProfileAuthMetadata(
    val data: ProfileAuthMetadataData? = null,
)

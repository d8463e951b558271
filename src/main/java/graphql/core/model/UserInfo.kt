package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The user a registration code was authenticated for.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    val uid: String? = null,
    val signature: String? = null,
    val signatureTimestamp: String? = null,
    val deviceType: String? = null,
    val userName: String? = null,
    val email: String? = null,
)

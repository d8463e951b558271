package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of ValidateRegCodeQuery.
 */
@JsonClass(generateAdapter = true)
data class ProfileAuthUserInfo(
    val data: ProfileAuthUserInfoData? = null,
)

package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of ValidateRegCodeQuery.
 */
@JsonClass(generateAdapter = true)
data class ProfileAuthUserInfoData(
    val authenticateRegCode: UserInfo? = null,
)

/*
 * The outer reply object; its optional data field holds the MVPDList.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MVPDResponse(
    val data: MVPDList? = null,
)

/*
 * Wraps the optional list of MVPD entries found under the key mvpd.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MVPDList(
    val mvpd: List<MVPD>? = null,
)

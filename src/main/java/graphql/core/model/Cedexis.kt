/*
 * Cedexis settings parsed by Moshi; the generated adapter needs all four fields present and
 * non-null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cedexis (
    val url: String,
    val assetTypesKey: String,
    val switchKey: String,
    val backupCDN: BackupCDN
)

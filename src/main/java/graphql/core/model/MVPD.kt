/*
 * An MVPD entry with a required id; every other field, nested ones included, may be absent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MVPD(
    val id: String,
    val providerUrl: String? = null,
    val logos: Logos? = null,
    val storeURL: StoreURL? = null,
    val tier: Long? = null,
    val hash: MVPDHash? = null,
    val concurrencyMonitoringEnabled: Boolean? = null,
)

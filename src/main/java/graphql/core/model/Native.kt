package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects this object if any of the four required strings is missing;
 * messages is optional.
 */
@JsonClass(generateAdapter = true)
data class Native(
    val minimumVersion: String,
    val notificationVersion: String,
    val playStoreURL: String,
    val amazonStoreURL: String,
    val messages: NativeMessages? = null,
)

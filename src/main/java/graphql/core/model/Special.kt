/*
 * Describes one special as a Program, shaped like Series but without seasons or episodes, and only
 * id is required. Besides primaryVideo and previewVideo it carries a separate video field, plus
 * SpecialExtras and SpecialDisplayMetadata.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Special(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val rating: String? = null,
    val network: String? = null,
    val genres: List<String?>? = null,
    val slug: String? = null,
    val analyticsTitle: String? = null,
    val programType: String? = null,
    val images: Images? = null,
    val primaryVideo: Video? = null,
    val previewVideo: Video? = null,
    val specialExtras: SpecialExtras? = null,
    val displayMetadata: SpecialDisplayMetadata? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val video: Video? = null,
    val subscriptionLocation: String? = null,
) : Program()

/*
 * A Program subtype describing one movie, read by Moshi's generated adapter. Only id is required,
 * so every other key may be missing or null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * video is computed from primaryVideo on each access. Because it is declared outside the
 * constructor, it takes no part in equals, hashCode or copy.
 */
@JsonClass(generateAdapter = true)
data class Movie(
    val id: String,
    val title: String? = null,
    val rating: String? = null,
    val network: String? = null,
    val genres: List<String?>? = null,
    val programType: String? = null,
    val images: Images? = null,
    val primaryVideo: Video? = null,
    val previewVideo: Video? = null,
    val clips: List<Video?>? = null,
    val slug: String? = null,
    val movieExtras: MovieExtras? = null,
    val description: String? = null,
    val analyticsTitle: String? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val displayMetadata: MovieDisplayMetadata? = null,
    val subscriptionLocation: String? = null,
    val runtime: Long? = null,
) : Program() {
    /** The movie's own video: the queries ask for it as primaryVideo. */
    val video: Video? get() = primaryVideo
}

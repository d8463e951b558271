/*
 * Moshi model of one episode: only id is required, and everything else is nullable. It extends
 * Program, so it can sit in the Program-typed sections. It holds three separate Video slots,
 * primaryVideo, previewVideo and video, each filled independently.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Episode(
    val id: String,
    val title: String? = null,
    val seriesId: String? = null,
    val rating: String? = null,
    val network: String? = null,
    val genres: List<String?>? = null,
    val analyticsTitle: String? = null,
    val shortDescription: String? = null,
    val tvSeasonNumber: String? = null,
    val tvSeasonEpisodeNumber: String? = null,
    val programType: String? = null,
    val series: Series? = null,
    val displayMetadata: EpisodeDisplayMetadata? = null,
    val images: Images? = null,
    val primaryVideo: Video? = null,
    val previewVideo: Video? = null,
    val description: String? = null,
    val longDescription: String? = null,
    val video: Video? = null,
    val sponsorLogo: SponsorLogo? = null,
) : Program()

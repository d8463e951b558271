/*
 * Converts the generated EpisodePreview GraphQL fragment into the app's Episode model. Plain
 * fields are copied across, while nested image and video fragments go through the two injected
 * mappers, so they convert the same way here as wherever else those mappers are used. Each
 * nullable nested object stays null when it is absent. Season and episode numbers become strings,
 * and the program type becomes its raw string value.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview

import graphql.core.mapper.Mapper
import graphql.core.model.Episode
import graphql.core.model.EpisodeDisplayMetadata
import graphql.core.model.Series
import graphql.core.model.SponsorLogo

class EpisodePreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val programVideoPreviewFragmentMapper: ProgramVideoPreviewFragmentMapper
) : Mapper<EpisodePreview, Episode> {
    override fun invoke(model: EpisodePreview): Episode {
        // sponsorLogo is always built, even when the fragment has no sponsor logo, which gives a
        // SponsorLogo whose img and text are both null rather than a null field.
        return Episode(
            id = model.id,
            title = model.title,
            genres = model.genres,
            shortDescription = model.shortDescription,
            longDescription = model.longDescription,
            tvSeasonNumber = model.tvSeasonNumber?.toString(),
            tvSeasonEpisodeNumber = model.tvSeasonEpisodeNumber?.toString(),
            programType = model.programType?.rawValue,
            series = model.series?.let {
                Series(
                    id = it.id,
                    title = it.title,
                    images = it.images?.fragments?.imagesPreview?.let {
                        // The same images mapper handles the series images here and the episode's
                        // own images below, so both produce identical Images structures.
                        imagesPreviewFragmentMapper(it)
                    }
                )
            },
            displayMetadata = model.displayMetadata?.let {
                EpisodeDisplayMetadata(
                    pubDateMsg = it.pubDateMsg, seasonEpisode = it.seasonEpisode, callToAction = it.callToAction
                )
            },
            images = model.images?.fragments?.imagesPreview?.let {
                imagesPreviewFragmentMapper(it)
            },
            primaryVideo = model.primaryVideo?.fragments?.programVideoPreview?.let {
                // The primary and preview videos both use the program video mapper, and each one
                // is null unless its programVideoPreview fragment is present.
                programVideoPreviewFragmentMapper(it)
            },
            previewVideo = model.previewVideo?.fragments?.programVideoPreview?.let {
                programVideoPreviewFragmentMapper(it)
            },
            description = model.description,
            sponsorLogo = SponsorLogo(model.sponsorLogo?.img, model.sponsorLogo?.text)
        )
    }
}

/*
 * Turns GraphQL content entities into ListHeader values for a detail list. Each fromEntity
 * overload reads the optional fields of one entity type. It replaces a null with an empty string
 * or zero, passes the values through a DetailListHeaderBuilder chain, and returns the result of
 * build(). Any field an overload does not set is left to the builder. The hasExtras flag is stored
 * privately and read through the hasExtras() override.
 */
package com.prinoza.android.tveapps.data.showdetail

import graphql.core.model.Movie
import graphql.core.model.Playlist
import graphql.core.model.Season
import graphql.core.model.Series
import graphql.core.model.Special

import java.util.UUID

/**
 * Holds the header's display, analytics and slug values. hasExtras is a private constructor
 * property, so ListHeader reads it through the method at the end of the class.
 */
class DetailListHeader(
    override val id: String,
    override val detailTitle: String,
    override val episodeCount: Int,
    override val image: String,
    override val tuneInInfo: String,
    override val description: String,
    override val analyticsTitle: String,
    private val hasExtras: Boolean,
    override val detailType: ItemType,
    override val slug: String
) : ListHeader {

    companion object {
        /**
         * For the image, featured16x9 is used first, then noTitle16x9, then an empty string. The
         * episode count is displayMetadata.videoCount converted with toInt(), or 0 when that value
         * is missing.
         */
        fun fromEntity(entity: Special): DetailListHeader {
            val builder = DetailListHeaderBuilder()
                .withTitle(entity.title ?: "")
                .withEpisodeCount(entity.displayMetadata?.videoCount?.toInt() ?: 0)
                .withImage(entity.images?.sizes?.featured16x9 ?: entity.images?.sizes?.noTitle16x9 ?: "")
                .withTuneInInfo(entity.specialExtras?.tuneInInfo ?: "")
                .withDescription(entity.description ?: "")
                .withAnalyticsTitle(entity.analyticsTitle ?: "")
                .withType(ItemType.EXTRAS_HEADER)
                .withSlug(entity.slug ?: "")

            return builder.build()
        }

        /**
         * Unlike Special, this reads the episode count from summary.episodesUnsuppressWA and takes
         * the image only from noTitle16x9.
         */
        fun fromEntity(entity: Series): DetailListHeader {
            val builder = DetailListHeaderBuilder()
                .withTitle(entity.title ?: "")
                .withEpisodeCount(entity.summary?.episodesUnsuppressWA?.toInt() ?: 0)
                .withImage(entity.images?.sizes?.noTitle16x9 ?: "")
                .withTuneInInfo(entity.seriesExtras?.tuneInInfo ?: "")
                .withDescription(entity.description ?: "")
                .withAnalyticsTitle(entity.analyticsTitle ?: "")
                .withType(ItemType.EXTRAS_HEADER)
                .withSlug(entity.slug ?: "")

            return builder.build()

        }

        /**
         * Sets only the title, the episode count and the type. The count is the number of items,
         * so a playlist with 3 items gives 3, and a null list gives 0.
         */
        fun fromEntity(entity: Playlist): DetailListHeader {
            val builder = DetailListHeaderBuilder()
                .withTitle(entity.displayTitle ?: "")
                .withEpisodeCount(entity.items?.size ?: 0)
                .withType(ItemType.EXTRAS_HEADER)

            return builder.build()
        }

        /**
         * This header has no entity behind it. Each call gets a new random UUID, so two calls with
         * the same title still produce different ids. A null title becomes an empty string, and
         * hasExtras is always true.
         */
        fun fromEntity(displayTitle: String?): DetailListHeader {
            val builder = DetailListHeaderBuilder()
                .withId(UUID.randomUUID().toString())
                .withTitle(displayTitle.orEmpty())
                .withHasExtras(true)
                .withType(ItemType.PLAYLIST_HEADER)

            return builder.build()
        }

        /**
         * The slug comes from entity.getSlug(movieSlugPrefix), not from a field. No episode count
         * is set.
         */
        fun fromEntity(entity: Movie, movieSlugPrefix: String): DetailListHeader {
            val builder = DetailListHeaderBuilder()
                .withTitle(entity.title ?: "")
                .withImage(entity.images?.sizes?.featured16x9 ?: "")
                .withTuneInInfo(entity.movieExtras?.tuneInInfo ?: "")
                .withDescription(entity.description ?: "")
                .withAnalyticsTitle(entity.analyticsTitle ?: "")
                .withType(ItemType.EXTRAS_HEADER)
                .withSlug(entity.getSlug(movieSlugPrefix))

            return builder.build()
        }

        /**
         * The title is the season number as text, so tvSeasonNumber 2 gives "2". hasExtras is true
         * only when seasonExtras.lists is present and not empty; the `== true` check turns a null
         * into false.
         */
        fun fromEntity(entity: Season): DetailListHeader {
            val builder = DetailListHeaderBuilder()
                .withId(UUID.randomUUID().toString())
                .withTitle(entity.tvSeasonNumber.toString())
                .withEpisodeCount(entity.summary?.episodesUnsuppressWA?.toInt() ?: 0)
                .withHasExtras(entity.seasonExtras?.lists?.isNotEmpty() == true)
                .withType(ItemType.SEASON_HEADER)

            return builder.build()
        }
    }

    override fun hasExtras(): Boolean {
        return this.hasExtras
    }
}

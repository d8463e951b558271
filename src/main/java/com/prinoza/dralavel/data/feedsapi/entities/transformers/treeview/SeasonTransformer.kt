/*
 * Converts a nullable Season into a SeasonEntity by creating one entity and passing it through
 * four steps: season number, episodes, curated lists and preview lists. Each step writes only its
 * own fields on that shared entity and returns a TransformResult pairing the season with it, which
 * andThen hands to the next step. Episodes go through EpisodeTransformer and both kinds of list
 * through ListTransformer.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers.treeview

import com.prinoza.dralavel.data.EntityTransformer
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.Season
import com.prinoza.dralavel.data.feedsapi.entities.transformers.EpisodeTransformer
import com.prinoza.mobile.domain.entities.treeview.ListEntity
import com.prinoza.mobile.domain.entities.treeview.SeasonEntity

class SeasonTransformer(
    private val episodeTransformer: EpisodeTransformer,
    private val listTransformer: ListTransformer
) : EntityTransformer<SeasonEntity, Season> {

    data class TransformResult(
        val season: Season,
        val entity: SeasonEntity
    ) {
        /**
         * Calls the block with the stored pair and returns its result, so steps that return
         * TransformResult chain.
         */
        fun <R> andThen(block: (Season, SeasonEntity) -> R): R = block(season, entity)
    }

    private fun transformCuratedLists(
        season: Season,
        entity: SeasonEntity
    ): TransformResult {
        val trackedList = mutableListOf<ListEntity>()
        // If lists or serverList is null the loop is skipped and curatedList becomes an empty
        // list, not null.
        season.lists?.serverList?.let { serverList ->
            for (i in serverList.indices) {
                val serializedList = serverList[i]
                val ret = listTransformer.transform(serializedList)
                trackedList.add(ret)
            }
        }

        entity.curatedList = trackedList
        return TransformResult(season, entity)
    }

    private fun transformEpisodeList(
        season: Season,
        entity: SeasonEntity
    ): TransformResult {
        // distinctBy keeps the first episode per episodeId, so ids A, B, A give two entries and
        // episodeCount 2; null episodes give an empty list and count 0.
        val trackedList = season.episodes
            ?.asSequence()
            ?.map { episodeTransformer.transform(it) }
            ?.distinctBy { it.episodeId }?.toList() ?: emptyList()
        entity.episodeList = trackedList
        entity.episodeCount = trackedList.size
        return TransformResult(season, entity)
    }

    private fun transformSeason(season: Season, entity: SeasonEntity): TransformResult {
        entity.tvSeasonNumber = season.tvSeasonNumber
        return TransformResult(season, entity)
    }

    private fun trasformPreviewLists(season: Season, entity: SeasonEntity): TransformResult {
        val trackedList = mutableListOf<ListEntity>()
        // Same null handling as the curated lists: a missing previewList leaves an empty list.
        season.lists?.previewList?.let { serverList ->
            for (i in serverList.indices) {
                val serializedList = serverList[i]
                val ret = listTransformer.transform(serializedList)
                trackedList.add(ret)
            }
        }

        entity.previewList = trackedList
        return TransformResult(season, entity)
    }

    override fun transform(season: Season?): SeasonEntity? {
        // A null season yields null; otherwise a new SeasonEntity is filled and returned.
        season ?: return null
        val entity = SeasonEntity()
        return transformSeason(season, entity)
            .andThen(::transformEpisodeList)
            .andThen(::transformCuratedLists)
            .andThen(::trasformPreviewLists)
            .entity
    }
}

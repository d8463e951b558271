/*
 * Turns the documentary screen's sections into rows. Plain lists are checked item by item, while
 * the two dynamic sections map straight to a grid or a topic row. Each branch drops null tiles and
 * turns an empty result into null, which the outer mapNotNull removes, so no empty row appears.
 */
package com.prinoza.android.tveapps.core.domain.mapper.documentary

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.withPlaylistName
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import graphql.core.model.DynamicSectionAllSeriesAndSpecials
import graphql.core.model.DynamicSectionAllTopics
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListScreenItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.ListTopicItem
import graphql.core.model.PlaylistItem
import graphql.core.model.ScreenItem

/**
 * Maps the documentary screen: a list of topics becomes a row of topic tiles, a list of programs
 * (or the all-documentaries section) a grid of program tiles, whose genres give the screen's
 * filters. Other sections and empty ones are left out.
 */
class DocumentaryIndexDomainMapper(
    private val topicDomainMapper: TopicDomainMapper,
    private val programDomainMapper: ProgramDomainMapper,
) : DomainMapper<List<ScreenItem>, List<ListItem>> {
    /**
     * Dynamic sections get an empty title, and their tiles get no playlist name. The all-topics
     * section uses map rather than mapNotNull, so it keeps every non-null topic's mapped result.
     */
    override fun invoke(model: List<ScreenItem>): List<ListItem> = model.mapNotNull { screenItem ->
        when (screenItem) {
            is ListScreenItem -> mapList(screenItem)
            is DynamicSectionAllSeriesAndSpecials -> screenItem.items?.filterNotNull()
                ?.mapNotNull { programDomainMapper(it) }
                ?.takeIf { it.isNotEmpty() }
                ?.let { ListItem.StandardGrid(title = "", items = it) }
            is DynamicSectionAllTopics -> screenItem.items?.filterNotNull()?.map(topicDomainMapper::invoke)
                ?.takeIf { it.isNotEmpty() }
                ?.let { ListItem.StandardSection("", PlaylistType.List, it) }
            else -> null
        }
    }

    private fun mapList(screenItem: ListScreenItem): ListItem? {
        val items = screenItem.items?.filterNotNull().orEmpty()
        val title = screenItem.displayTitle?.fromHtml().orEmpty()
        // A list counts as topics only when it is non-empty and every entry is a ListTopicItem.
        // For example, [topic, topic] becomes a topic section carrying the list's slug, while
        // [topic, movie] falls to the grid branch, which keeps only the movie.
        return if (items.isNotEmpty() && items.all { it is ListTopicItem }) {
            // Topics without a doc are skipped; the cast holds because the all check above has
            // passed.
            items.mapNotNull { (it as ListTopicItem).doc?.let(topicDomainMapper::invoke) }
                .takeIf { it.isNotEmpty() }
                ?.let { ListItem.StandardSection(title, PlaylistType.List, it.withPlaylistName(title), slug = screenItem.slug) }
        } else {
            items.mapNotNull { mapProgram(it) }
                .takeIf { it.isNotEmpty() }
                ?.let { ListItem.StandardGrid(title = title, items = it.withPlaylistName(title)) }
        }
    }

    /**
     * Only the four program kinds map; videos, topics and other entries give null and are left out
     * of the grid.
     */
    private fun mapProgram(item: PlaylistItem): WatchItem? = when (item) {
        is ListMovieItem -> item.doc?.let { programDomainMapper(it) }
        is ListSeriesItem -> item.doc?.let { programDomainMapper(it) }
        is ListSpecialItem -> item.doc?.let { programDomainMapper(it) }
        is ListEpisodeItem -> item.doc?.let { programDomainMapper(it) }
        else -> null
    }
}

package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.ListTopicItem
import graphql.core.model.ListVideoItem
import graphql.core.model.PlaylistItem

/**
 * Maps one entry of a playlist into a tile: programs through the program mapper, videos through
 * the video mapper and topics through the topic mapper. Feature and empty entries, entries without
 * a document and programs the program mapper leaves out give null.
 */
class PlaylistItemDomainMapper(
    private val programDomainMapper: ProgramDomainMapper,
    private val videoDomainMapper: VideoDomainMapper,
    private val topicDomainMapper: TopicDomainMapper,
) : DomainMapper<PlaylistItem?, WatchItem?> {
    override fun invoke(model: PlaylistItem?): WatchItem? = when (model) {
        is ListMovieItem -> model.doc?.let { programDomainMapper(it) }
        is ListSeriesItem -> model.doc?.let { programDomainMapper(it) }
        is ListSpecialItem -> model.doc?.let { programDomainMapper(it) }
        is ListEpisodeItem -> model.doc?.let { programDomainMapper(it) }
        is ListVideoItem -> model.doc?.let { videoDomainMapper(it) }
        is ListTopicItem -> model.doc?.let { topicDomainMapper(it) }
        else -> null
    }
}

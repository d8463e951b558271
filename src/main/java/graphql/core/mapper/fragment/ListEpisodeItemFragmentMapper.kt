/*
 * Converts a ListEpisodeItem fragment into the app model. The type is kept as it is, and the
 * episode document is delegated to EpisodePreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem

import graphql.core.mapper.Mapper

class ListEpisodeItemFragmentMapper(
    private val episodePreviewFragmentMapper: EpisodePreviewFragmentMapper
) : Mapper<ListEpisodeItem, graphql.core.model.ListEpisodeItem> {
    override fun invoke(model: ListEpisodeItem): graphql.core.model.ListEpisodeItem {
        return graphql.core.model.ListEpisodeItem(
            type = model.type,
            doc = model.doc?.fragments?.episodePreview?.let {
                // doc is null whenever the document is absent or has no episodePreview fragment.
                episodePreviewFragmentMapper(it)
            }
        )
    }
}

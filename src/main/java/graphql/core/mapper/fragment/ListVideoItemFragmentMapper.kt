/*
 * Maps one ListVideoItem fragment to the app model of the same name, copying id and type and
 * converting the video preview with the injected mapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem

import graphql.core.mapper.Mapper

/**
 * type passes through unchanged. doc is null when absent.
 */
class ListVideoItemFragmentMapper(
    private val videoPreviewFragmentMapper: VideoPreviewFragmentMapper
) : Mapper<ListVideoItem, graphql.core.model.ListVideoItem> {
    /**
     * The injected mapper runs only when doc, its fragments and videoPreview are all present.
     */
    override fun invoke(model: ListVideoItem): graphql.core.model.ListVideoItem {
        return graphql.core.model.ListVideoItem(
            id = model.id,
            type = model.type,
            doc = model.doc?.fragments?.videoPreview?.let { videoPreviewFragmentMapper(it) }
        )
    }
}

/*
 * Maps one ListTopicItem fragment to the app model of the same name, copying id and type and
 * converting the topic preview with the injected mapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem

import graphql.core.mapper.Mapper

/**
 * type passes through unchanged. doc is null when absent.
 */
class ListTopicItemFragmentMapper(
    private val topicPreviewFragmentMapper: TopicPreviewFragmentMapper
) : Mapper<ListTopicItem, graphql.core.model.ListTopicItem> {
    /**
     * The injected mapper runs only when doc, its fragments and topicPreview are all present.
     */
    override fun invoke(model: ListTopicItem): graphql.core.model.ListTopicItem {
        return graphql.core.model.ListTopicItem(
            id = model.id,
            type = model.type,
            doc = model.doc?.fragments?.topicPreview?.let { topicPreviewFragmentMapper(it) }
        )
    }
}

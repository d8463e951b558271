/*
 * Maps one ListSpecialItem fragment to the app model of the same name, copying id and type and
 * converting the special preview with the injected mapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem

import graphql.core.mapper.Mapper

/**
 * type passes through unchanged. doc is null when absent.
 */
class ListSpecialItemFragmentMapper(
    private val specialPreviewFragmentMapper: SpecialPreviewFragmentMapper
) : Mapper<ListSpecialItem, graphql.core.model.ListSpecialItem> {
    /**
     * The injected mapper runs only when doc, its fragments and specialPreview are all present.
     */
    override fun invoke(model: ListSpecialItem): graphql.core.model.ListSpecialItem {
        return graphql.core.model.ListSpecialItem(
            id = model.id,
            type = model.type,
            doc = model.doc?.fragments?.specialPreview?.let { specialPreviewFragmentMapper(it) }
        )
    }
}

/*
 * Maps one ListSeriesItem fragment to the app model of the same name, copying id and type and
 * converting the series preview with the injected mapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem

import graphql.core.mapper.Mapper

/**
 * type passes through unchanged. doc is null when absent.
 */
class ListSeriesItemFragmentMapper(
    private val seriesPreviewFragmentMapper: SeriesPreviewFragmentMapper
) : Mapper<ListSeriesItem, graphql.core.model.ListSeriesItem> {
    /**
     * The injected mapper runs only when doc, its fragments and seriesPreview are all present.
     */
    override fun invoke(model: ListSeriesItem): graphql.core.model.ListSeriesItem {
        return graphql.core.model.ListSeriesItem(
            id = model.id,
            type = model.type,
            doc = model.doc?.fragments?.seriesPreview?.let { seriesPreviewFragmentMapper(it) }
        )
    }
}

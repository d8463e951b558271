/*
 * Maps one ListMovieItem fragment to the app model of the same name, copying id and type and
 * converting the movie preview with the injected mapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem

import graphql.core.mapper.Mapper

/**
 * type passes through unchanged. doc is null when absent.
 */
class ListMovieItemFragmentMapper(
    private val moviePreviewFragmentMapper: MoviePreviewFragmentMapper
) : Mapper<ListMovieItem, graphql.core.model.ListMovieItem> {
    /**
     * The injected mapper runs only when doc, its fragments and moviePreview are all present.
     */
    override fun invoke(model: ListMovieItem): graphql.core.model.ListMovieItem {
        return graphql.core.model.ListMovieItem(
            id = model.id,
            type = model.type,
            doc = model.doc?.fragments?.moviePreview?.let { moviePreviewFragmentMapper(it) }
        )
    }
}

/*
 * Builds a GetHomeVideoProgressQuery.AsListMovieItem from a response reader; the field parsing
 * happens in AsListMovieItem.invoke, and this mapper only adapts it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListMovieItemMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListMovieItem> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem = GetHomeVideoProgressQuery.AsListMovieItem.invoke(responseReader)
}

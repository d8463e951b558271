/*
 * Adapts GetHomeVideoProgressQuery.AsListMovieItem2.Fragments to Apollo's ResponseFieldMapper
 * interface; map keeps no state and simply forwards the given reader to Fragments.invoke for
 * parsing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMovieItem2FragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListMovieItem2.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem2.Fragments = GetHomeVideoProgressQuery.AsListMovieItem2.Fragments.invoke(responseReader)
}

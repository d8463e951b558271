/*
 * Bridges GetHomeVideoProgressQuery.AsListMovieItem2 to Apollo's ResponseFieldMapper interface;
 * map holds no state and passes the reader straight to AsListMovieItem2.invoke for the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMovieItem2Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListMovieItem2> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem2 = GetHomeVideoProgressQuery.AsListMovieItem2.invoke(responseReader)
}

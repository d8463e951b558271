/*
 * Parses the AsListMovieItem1 shape of a GetHomeVideoProgressQuery response; map keeps no state
 * and hands the reader straight to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListMovieItem1Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListMovieItem1> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem1 = GetHomeVideoProgressQuery.AsListMovieItem1.invoke(responseReader)
}

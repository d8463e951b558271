/*
 * Forwards Apollo's reader to AsListMovieItem1.Fragments.invoke and returns a non-null Fragments.
 * The class holds no fields, so instances are interchangeable and need no setup before map.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListMovieItem1FragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListMovieItem1.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem1.Fragments = GetHomeVideoProgressQuery.AsListMovieItem1.Fragments.invoke(responseReader)
}

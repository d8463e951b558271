/*
 * Reads the Fragments block of an AsListMovieItem in a GetHomeVideoProgressQuery response by
 * passing the whole reader to Fragments.invoke, adding no checks of its own.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListMovieItemFragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListMovieItem.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem.Fragments = GetHomeVideoProgressQuery.AsListMovieItem.Fragments.invoke(responseReader)
}

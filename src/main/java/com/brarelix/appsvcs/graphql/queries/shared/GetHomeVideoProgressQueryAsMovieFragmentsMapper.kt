/*
 * Reads the Fragments of an AsMovie in a GetHomeVideoProgressQuery response, returning what
 * AsMovie.Fragments.invoke builds from the reader passed to map.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsMovieFragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsMovie.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsMovie.Fragments =
            GetHomeVideoProgressQuery.AsMovie.Fragments.invoke(responseReader)
}

/*
 * Wraps the AsDynamicSectionAllMoviesFilteredByNetwork construction as a singleton Function1, so
 * it can be passed wherever a ResponseReader-to-object function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.AsDynamicSectionAllMoviesFilteredByNetwork
import com.apollographql.apollo.api.internal.ResponseReader

object AsDynamicSectionAllMoviesFilteredByNetworkReader : Function1<ResponseReader, AsDynamicSectionAllMoviesFilteredByNetwork> {
    override fun invoke(reader: ResponseReader): AsDynamicSectionAllMoviesFilteredByNetwork = AsDynamicSectionAllMoviesFilteredByNetwork.invoke(reader)
}

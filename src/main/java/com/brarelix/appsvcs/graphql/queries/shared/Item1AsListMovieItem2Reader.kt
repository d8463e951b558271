/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListMovieItem2 by handing
 * the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListMovieItem2Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListMovieItem2> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem2 = GetHomeVideoProgressQuery.AsListMovieItem2(reader)
}

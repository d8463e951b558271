/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListMovieItem1 by handing
 * the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListMovieItem1Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListMovieItem1> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem1 = GetHomeVideoProgressQuery.AsListMovieItem1(reader)
}

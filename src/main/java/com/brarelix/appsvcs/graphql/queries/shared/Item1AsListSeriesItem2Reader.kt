/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListSeriesItem2 by
 * handing the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListSeriesItem2Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListSeriesItem2> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem2 = GetHomeVideoProgressQuery.AsListSeriesItem2(reader)
}

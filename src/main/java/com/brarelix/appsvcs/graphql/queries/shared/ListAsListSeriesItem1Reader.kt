/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListSeriesItem1 by
 * handing the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListSeriesItem1Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListSeriesItem1> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem1 = GetHomeVideoProgressQuery.AsListSeriesItem1(reader)
}

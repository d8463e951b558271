/*
 * Stateless Function1 object producing GetSeriesQuery.Doc1 from a ResponseReader through
 * Doc1.invoke, shared as one instance.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeriesPreviewDocReader : Function1<ResponseReader, GetSeriesQuery.Doc1> {
    override fun invoke(reader: ResponseReader): GetSeriesQuery.Doc1 = GetSeriesQuery.Doc1.invoke(reader)
}

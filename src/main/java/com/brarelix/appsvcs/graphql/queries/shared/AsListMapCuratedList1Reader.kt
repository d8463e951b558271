/*
 * Exposes the companion parser of GetSeriesQuery.AsListMapCuratedList1 as a singleton function
 * from ResponseReader to that type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMapCuratedList1Reader : Function1<ResponseReader, GetSeriesQuery.AsListMapCuratedList1> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.AsListMapCuratedList1.Companion.invoke(reader)
}

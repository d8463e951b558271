/*
 * Exposes the companion parser of GetSeriesQuery.AsListMapCuratedList as a singleton function from
 * ResponseReader to that type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMapCuratedListReader : Function1<ResponseReader, GetSeriesQuery.AsListMapCuratedList> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.AsListMapCuratedList.Companion.invoke(reader)
}

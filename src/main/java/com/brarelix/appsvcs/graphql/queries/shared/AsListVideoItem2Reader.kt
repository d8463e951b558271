/*
 * Exposes the companion parser of GetSeriesQuery.AsListVideoItem2 as a singleton function from
 * ResponseReader to that type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItem2Reader : Function1<ResponseReader, GetSeriesQuery.AsListVideoItem2> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.AsListVideoItem2.Companion.invoke(reader)
}

/*
 * Exposes the companion parser of GetSeriesQuery.AsListMapStreamingRibbon as a singleton function,
 * so callers can pass it wherever a ResponseReader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMapStreamingRibbonReader : Function1<ResponseReader, GetSeriesQuery.AsListMapStreamingRibbon> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.AsListMapStreamingRibbon.Companion.invoke(reader)
}

/*
 * A singleton reader for GetSeriesQuery.Item1 that passes the reader to Item1.invoke;
 * Item1ListReader uses it for each list entry.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1Reader : Function1<ResponseReader, GetSeriesQuery.Item1> {
  override fun invoke(reader: ResponseReader): GetSeriesQuery.Item1 = GetSeriesQuery.Item1.invoke(reader)
}

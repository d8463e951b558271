/*
 * A singleton function that reads a GetSeriesQuery.Doc2 by passing the reader to Doc2.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Doc2Reader : Function1<ResponseReader, GetSeriesQuery.Doc2> {
  override fun invoke(reader: ResponseReader): GetSeriesQuery.Doc2 = GetSeriesQuery.Doc2.invoke(reader)
}

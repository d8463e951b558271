/*
 * Parses one list element by reading it as a nested object through List1Reader, giving one
 * GetSeriesQuery.List1 per element.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryList1ItemReader : Function1<ResponseReader.ListItemReader, GetSeriesQuery.List1> {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(List1Reader)
}

/*
 * Reads a list item as an object and passes the nested reader to Doc1ListElementReader to build
 * each GetSeriesScreenQuery.List.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Doc1ListReader: (ResponseReader.ListItemReader) -> GetSeriesScreenQuery.List {
  override fun invoke(reader: ResponseReader.ListItemReader): GetSeriesScreenQuery.List =
      reader.readObject(Doc1ListElementReader)
}

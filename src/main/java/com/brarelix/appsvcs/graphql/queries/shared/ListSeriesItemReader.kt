/*
 * Wraps the ListSeriesItem fragment's invoke factory as a file-private, stateless function value
 * that reads one ListSeriesItem from a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

private object ListSeriesItemReader : (ResponseReader) -> ListSeriesItem {
  override fun invoke(reader: ResponseReader): ListSeriesItem = ListSeriesItem.invoke(reader)
}

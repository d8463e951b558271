/*
 * Exposes ListSeriesItem's invoke parser as a singleton (ResponseReader) -> ListSeriesItem
 * function value that forwards the reader unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSeriesItemListSeriesItemReader : Function1<ResponseReader, ListSeriesItem> {
  override fun invoke(reader: ResponseReader): ListSeriesItem {
    return ListSeriesItem.invoke(reader)
  }
}

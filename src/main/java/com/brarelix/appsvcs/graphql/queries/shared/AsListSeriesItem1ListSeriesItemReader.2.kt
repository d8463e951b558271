/*
 * Converts a ResponseReader into a ListSeriesItem fragment by calling ListSeriesItem.invoke on it,
 * packaged as a stateless singleton usable as a plain function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSeriesItem1ListSeriesItemReader : Function1<ResponseReader, ListSeriesItem> {
  override fun invoke(reader: ResponseReader): ListSeriesItem = ListSeriesItem.invoke(reader)
}

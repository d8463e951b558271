/*
 * Reads a ListSeriesItem fragment through ListSeriesItem.invoke, exposed as a singleton Function1
 * so it can be passed wherever a reader-to-fragment function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSeriesItemListSeriesItemReader : Function1<ResponseReader, ListSeriesItem> {
  override fun invoke(reader: ResponseReader): ListSeriesItem = ListSeriesItem.invoke(reader)
}

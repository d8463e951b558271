/*
 * Turns a ResponseReader into a ListSeriesItem through a stateless object usable wherever a
 * function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSeriesItemFragmentsListSeriesItemReader : Function1<ResponseReader, ListSeriesItem> {
  /**
   * The result and any parse failure come straight from ListSeriesItem.invoke.
   */
  override fun invoke(reader: ResponseReader): ListSeriesItem = ListSeriesItem.invoke(reader)
}

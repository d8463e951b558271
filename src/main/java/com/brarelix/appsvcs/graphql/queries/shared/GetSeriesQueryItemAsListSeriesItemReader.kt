/*
 * Reader function that builds an AsListSeriesItem by passing the ResponseReader to
 * AsListSeriesItem.invoke, so it can be given where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.AsListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryItemAsListSeriesItemReader : Function1<ResponseReader,
    AsListSeriesItem> {
  override fun invoke(reader: ResponseReader): AsListSeriesItem = AsListSeriesItem.invoke(reader)
}

/*
 * Reader function that builds an AsListSpecialItem by passing the ResponseReader to
 * AsListSpecialItem.invoke, so it can be given where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.AsListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryItemAsListSpecialItemReader : Function1<ResponseReader,
    AsListSpecialItem> {
  override fun invoke(reader: ResponseReader): AsListSpecialItem = AsListSpecialItem.invoke(reader)
}

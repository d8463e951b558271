/*
 * Reader function that builds an AsListVideoItem by passing the ResponseReader to
 * AsListVideoItem.invoke, so it can be given where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.AsListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryItemAsListVideoItemReader : Function1<ResponseReader,
    AsListVideoItem> {
  override fun invoke(reader: ResponseReader): AsListVideoItem = AsListVideoItem.invoke(reader)
}

/*
 * Reader function that builds an AsListTopicItem by passing the ResponseReader to
 * AsListTopicItem.invoke, so it can be given where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.AsListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryItemAsListTopicItemReader : Function1<ResponseReader,
    AsListTopicItem> {
  override fun invoke(reader: ResponseReader): AsListTopicItem = AsListTopicItem.invoke(reader)
}

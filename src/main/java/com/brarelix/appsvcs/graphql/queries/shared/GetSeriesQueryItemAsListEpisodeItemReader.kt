/*
 * Reader function that builds an AsListEpisodeItem by passing the ResponseReader to
 * AsListEpisodeItem.invoke, so it can be given where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.AsListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryItemAsListEpisodeItemReader : Function1<ResponseReader,
    AsListEpisodeItem> {
  override fun invoke(reader: ResponseReader): AsListEpisodeItem = AsListEpisodeItem.invoke(reader)
}

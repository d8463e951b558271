/*
 * Reader function that builds an AsListMovieItem by passing the ResponseReader to
 * AsListMovieItem.invoke, so it can be given where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.AsListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryItemAsListMovieItemReader : Function1<ResponseReader,
    AsListMovieItem> {
  override fun invoke(reader: ResponseReader): AsListMovieItem = AsListMovieItem.invoke(reader)
}

/*
 * Wraps AsListMovieItem1.invoke in a stateless object of function type, so it can be passed
 * wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListMovieItem1
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListMovieItem1Reader : (ResponseReader) -> AsListMovieItem1 {
  override fun invoke(reader: ResponseReader): AsListMovieItem1 = AsListMovieItem1.invoke(reader)
}

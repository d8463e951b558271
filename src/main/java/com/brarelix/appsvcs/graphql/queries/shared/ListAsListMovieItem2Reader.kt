/*
 * Stateless function object that passes the ResponseReader to AsListMovieItem2.invoke and returns
 * the AsListMovieItem2 it produces.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListMovieItem2
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListMovieItem2Reader : (ResponseReader) -> AsListMovieItem2 {
  override fun invoke(reader: ResponseReader): AsListMovieItem2 = AsListMovieItem2.invoke(reader)
}

/*
 * Function object that reads the GetSeasonQuery.AsListMovieItem variant from a response reader by
 * calling AsListMovieItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemAsListMovieItemReader : ((ResponseReader) -> GetSeasonQuery.AsListMovieItem) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.AsListMovieItem =
      GetSeasonQuery.AsListMovieItem.invoke(reader)
}

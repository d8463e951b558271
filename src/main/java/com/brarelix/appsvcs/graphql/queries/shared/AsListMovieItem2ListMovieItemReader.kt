/*
 * Parses a ListMovieItem fragment from a ResponseReader as a singleton function value whose whole
 * body is one delegation to ListMovieItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItem2ListMovieItemReader : Function1<ResponseReader, ListMovieItem> {
  override fun invoke(reader: ResponseReader): ListMovieItem = ListMovieItem.invoke(reader)
}

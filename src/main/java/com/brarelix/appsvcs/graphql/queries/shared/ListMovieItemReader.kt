/*
 * Wraps the ListMovieItem fragment's invoke factory as a file-private, stateless function value
 * that reads a ListMovieItem from a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

private object ListMovieItemReader : (ResponseReader) -> ListMovieItem {
  override fun invoke(reader: ResponseReader): ListMovieItem = ListMovieItem.invoke(reader)
}

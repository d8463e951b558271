/*
 * Exposes ListMovieItem's invoke parser as a singleton (ResponseReader) -> ListMovieItem function
 * value that forwards the reader unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItem1ListMovieItemReader : Function1<ResponseReader, ListMovieItem> {
  override fun invoke(reader: ResponseReader): ListMovieItem {
    return ListMovieItem.invoke(reader)
  }
}

/*
 * Reads a ListMovieItem fragment by passing the given ResponseReader to ListMovieItem.invoke; the
 * object holds no fields, so one instance serves every call.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItemListMovieItemReader : Function1<ResponseReader, ListMovieItem> {
  override fun invoke(reader: ResponseReader): ListMovieItem = ListMovieItem.invoke(reader)
}

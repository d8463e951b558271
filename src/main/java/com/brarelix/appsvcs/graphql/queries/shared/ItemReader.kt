/*
 * Wraps the companion invoke of GetMovieScreenQuery.Item as a stateless Function1, which
 * ItemsListItemReader passes to readObject.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemReader : Function1<ResponseReader, GetMovieScreenQuery.Item> {
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.Item =
      GetMovieScreenQuery.Item.invoke(reader)
}

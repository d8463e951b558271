/*
 * Reads one list element as a GetMovieScreenQuery.Item by asking the ListItemReader for an object
 * and parsing it with ItemReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemsListItemReader : Function1<ResponseReader.ListItemReader, GetMovieScreenQuery.Item> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetMovieScreenQuery.Item =
      reader.readObject<GetMovieScreenQuery.Item>(ItemReader)
}

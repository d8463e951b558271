/*
 * Reads one element of an Item3 list as a nested object and passes that object's reader to
 * MoviePreviewsItemReader, which builds the Item3.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object MoviePreviewsListItemReader : Function1<ResponseReader.ListItemReader,
    GetMovieScreenQuery.Item3> {
  override operator fun invoke(reader: ResponseReader.ListItemReader):
      GetMovieScreenQuery.Item3 = reader.readObject<GetMovieScreenQuery.Item3>(MoviePreviewsItemReader)
}

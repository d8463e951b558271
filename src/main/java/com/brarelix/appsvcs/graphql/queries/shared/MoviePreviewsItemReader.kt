/*
 * Wraps Item3.invoke as a function value so a list item reader can build each Item3 from its
 * reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object MoviePreviewsItemReader : Function1<ResponseReader, GetMovieScreenQuery.Item3> {
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.Item3 =
      GetMovieScreenQuery.Item3.invoke(reader)
}

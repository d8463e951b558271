/*
 * Mapper form of ScreenItem parsing; GetMovieScreenQueryScreenItemReader calls the same
 * ScreenItem.invoke, so a change to that parser reaches both.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetMovieScreenQueryScreenItemMapper : ResponseFieldMapper<GetMovieScreenQuery.ScreenItem> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.ScreenItem =
      GetMovieScreenQuery.ScreenItem.invoke(responseReader)
}

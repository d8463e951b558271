package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper form of Lists parsing; GetMovieScreenQueryLocationListsReader calls the same Lists.invoke.
 */
object GetMovieScreenQueryListsMapper : ResponseFieldMapper<GetMovieScreenQuery.Lists> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Lists =
      GetMovieScreenQuery.Lists.invoke(responseReader)
}

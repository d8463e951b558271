/*
 * Singleton mapper that parses GetMovieScreenQuery.Item2 via Item2.invoke; being an object, it is
 * shared by every caller and holds no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetMovieScreenQueryItem2Mapper : ResponseFieldMapper<GetMovieScreenQuery.Item2> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Item2 =
      GetMovieScreenQuery.Item2.invoke(responseReader)
}

/*
 * Maps a response reader to GetMovieScreenQuery.AsListSpecialItem1 by calling its invoke,
 * returning the exact type rather than Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListSpecialItem1Mapper : ResponseFieldMapper<GetMovieScreenQuery.AsListSpecialItem1> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListSpecialItem1 =
      GetMovieScreenQuery.AsListSpecialItem1.invoke(responseReader)
}

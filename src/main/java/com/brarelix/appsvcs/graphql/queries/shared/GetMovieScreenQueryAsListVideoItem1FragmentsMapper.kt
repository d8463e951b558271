/*
 * Adapts AsListVideoItem1.Fragments.invoke to ResponseFieldMapper; because map is a single
 * delegating expression, any change to how these fragments are read belongs in invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListVideoItem1FragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListVideoItem1.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListVideoItem1.Fragments =
      GetMovieScreenQuery.AsListVideoItem1.Fragments.invoke(responseReader)
}

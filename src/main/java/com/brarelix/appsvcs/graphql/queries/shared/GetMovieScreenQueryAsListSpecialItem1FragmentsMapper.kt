/*
 * Reads the Fragments of a GetMovieScreenQuery AsListSpecialItem1 through Fragments.invoke and
 * returns them with their exact type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListSpecialItem1FragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListSpecialItem1.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListSpecialItem1.Fragments =
      GetMovieScreenQuery.AsListSpecialItem1.Fragments.invoke(responseReader)
}

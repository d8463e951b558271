/*
 * Fits GetMovieScreenQuery.Item5.Fragments into Apollo's ResponseFieldMapper interface by
 * forwarding map to the companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object Item5FragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.Item5.Fragments> {
  /**
   * The reader is passed through unchanged.
   */
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Item5.Fragments =
      GetMovieScreenQuery.Item5.Fragments.invoke(responseReader)
}

/*
 * Fits GetMovieScreenQuery.Item2.Fragments into Apollo's ResponseFieldMapper interface by
 * forwarding map to the companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object Item2FragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.Item2.Fragments> {
  /**
   * The reader is passed through unchanged.
   */
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Item2.Fragments =
      GetMovieScreenQuery.Item2.Fragments.invoke(responseReader)
}

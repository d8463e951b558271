/*
 * Fits GetMovieScreenQuery.Item3.Fragments into Apollo's ResponseFieldMapper interface by
 * forwarding map to the companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object Item3FragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.Item3.Fragments> {
  /**
   * The reader is passed through unchanged.
   */
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Item3.Fragments =
      GetMovieScreenQuery.Item3.Fragments.invoke(responseReader)
}

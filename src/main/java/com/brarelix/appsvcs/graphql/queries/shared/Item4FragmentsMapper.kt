/*
 * Fits GetMovieScreenQuery.Item4.Fragments into Apollo's ResponseFieldMapper interface by
 * forwarding map to the companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object Item4FragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.Item4.Fragments> {
  /**
   * The reader is passed through unchanged.
   */
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Item4.Fragments =
      GetMovieScreenQuery.Item4.Fragments.invoke(responseReader)
}

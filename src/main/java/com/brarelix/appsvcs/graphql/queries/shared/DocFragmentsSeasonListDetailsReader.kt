/*
 * Wraps SeasonListDetails.invoke as a reader function object, so the fragment can be read wherever
 * a function from ResponseReader is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SeasonListDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object DocFragmentsSeasonListDetailsReader : ((ResponseReader) -> SeasonListDetails) {
  override operator fun invoke(reader: ResponseReader): SeasonListDetails =
      SeasonListDetails.invoke(reader)
}

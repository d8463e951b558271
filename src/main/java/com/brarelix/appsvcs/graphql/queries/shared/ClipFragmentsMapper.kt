/*
 * An Apollo ResponseFieldMapper for GetSeriesQuery.Clip.Fragments: map passes the reader to
 * Fragments.invoke and returns its result, holding no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ClipFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.Clip.Fragments> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.Clip.Fragments =
      GetSeriesQuery.Clip.Fragments.invoke(responseReader)
}

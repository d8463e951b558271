/*
 * A ResponseFieldMapper that builds a GetSeriesQuery.Clip by passing the reader straight to
 * Clip.invoke; each instance is stateless.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ClipMapper : ResponseFieldMapper<GetSeriesQuery.Clip> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.Clip = GetSeriesQuery.Clip.invoke(responseReader)
}

/*
 * Apollo ResponseFieldMapper that builds GetSeriesQuery.PrimaryVideo from a ResponseReader by
 * delegating to the companion's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PrimaryVideoMapper : ResponseFieldMapper<GetSeriesQuery.PrimaryVideo> {
  override fun map(reader: ResponseReader) = GetSeriesQuery.PrimaryVideo.Companion.invoke(reader)
}

/*
 * Apollo ResponseFieldMapper that builds GetSeriesQuery.LatestEpisode.Fragments through the
 * companion's invoke; as a class rather than an object, it must be instantiated before use.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LatestEpisodeFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.LatestEpisode.Fragments> {
  override fun map(reader: ResponseReader) = GetSeriesQuery.LatestEpisode.Fragments.Companion.invoke(reader)
}

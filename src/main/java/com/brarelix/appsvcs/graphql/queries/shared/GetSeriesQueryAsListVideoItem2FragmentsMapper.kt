/*
 * Turns the reader's current object into AsListVideoItem2 fragment data for code that takes a
 * ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts AsListVideoItem2.Fragments.invoke to ResponseFieldMapper; each map call reads
 * independently.
 */
class GetSeriesQueryAsListVideoItem2FragmentsMapper : ResponseFieldMapper<GetSeriesQuery.AsListVideoItem2.Fragments> {
  /**
   * Adds no checks or defaults, so any error raised by Fragments.invoke reaches the caller
   * unchanged.
   */
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListVideoItem2.Fragments =
      GetSeriesQuery.AsListVideoItem2.Fragments.invoke(responseReader)
}

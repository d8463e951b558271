/*
 * Turns the reader's current object into an AsListVideoItem for code that takes a
 * ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts AsListVideoItem.invoke to ResponseFieldMapper; all parsing happens inside invoke.
 */
class GetSeriesQueryAsListVideoItemMapper : ResponseFieldMapper<GetSeriesQuery.AsListVideoItem> {
  /**
   * Adds no checks or defaults, so any error raised by invoke reaches the caller unchanged.
   */
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListVideoItem =
      GetSeriesQuery.AsListVideoItem.invoke(responseReader)
}

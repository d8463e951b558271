/*
 * Builds a GetSeriesScreenQuery.Doc1 from a ResponseReader by handing the reader straight to
 * Doc1's invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecommendationsDoc1Reader: (ResponseReader) -> GetSeriesScreenQuery.Doc1 {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.Doc1 = GetSeriesScreenQuery.Doc1.invoke(reader)
}

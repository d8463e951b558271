/*
 * Builds a GetSeriesScreenQuery.FeatureDetail from a ResponseReader by delegating directly to
 * FeatureDetail's invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocFeatureDetailReader: (ResponseReader) -> GetSeriesScreenQuery.FeatureDetail {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.FeatureDetail =
      GetSeriesScreenQuery.FeatureDetail.invoke(reader)
}

/*
 * Builds GetSeriesScreenQuery.AsListFeatureItem from a ResponseReader by delegating directly to
 * that type's own invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemAsListFeatureItemReader: (ResponseReader) -> GetSeriesScreenQuery.AsListFeatureItem {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListFeatureItem =
      GetSeriesScreenQuery.AsListFeatureItem.invoke(reader)
}

/*
 * Function object that reads the GetSeasonQuery.AsListSeriesItem variant from a response reader by
 * calling AsListSeriesItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemAsListSeriesItemReader : ((ResponseReader) -> GetSeasonQuery.AsListSeriesItem) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.AsListSeriesItem =
      GetSeasonQuery.AsListSeriesItem.invoke(reader)
}

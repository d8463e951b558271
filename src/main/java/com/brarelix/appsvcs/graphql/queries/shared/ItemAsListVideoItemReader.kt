/*
 * Function object that reads the GetSeasonQuery.AsListVideoItem variant from a response reader by
 * calling AsListVideoItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemAsListVideoItemReader : ((ResponseReader) -> GetSeasonQuery.AsListVideoItem) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.AsListVideoItem =
      GetSeasonQuery.AsListVideoItem.invoke(reader)
}

/*
 * Function object that reads the GetSeasonQuery.AsListTopicItem variant from a response reader by
 * calling AsListTopicItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemAsListTopicItemReader : ((ResponseReader) -> GetSeasonQuery.AsListTopicItem) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.AsListTopicItem =
      GetSeasonQuery.AsListTopicItem.invoke(reader)
}

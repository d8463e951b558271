/*
 * Function object that reads the GetSeasonQuery.AsListSpecialItem variant from a response reader
 * by calling AsListSpecialItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemAsListSpecialItemReader : ((ResponseReader) -> GetSeasonQuery.AsListSpecialItem) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.AsListSpecialItem =
      GetSeasonQuery.AsListSpecialItem.invoke(reader)
}

/*
 * Function object that reads the GetSeasonQuery.AsListMapCuratedList variant from a response
 * reader by calling AsListMapCuratedList.invoke on it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListMapCuratedListReader : ((ResponseReader) -> GetSeasonQuery.AsListMapCuratedList) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.AsListMapCuratedList =
      GetSeasonQuery.AsListMapCuratedList.invoke(reader)
}

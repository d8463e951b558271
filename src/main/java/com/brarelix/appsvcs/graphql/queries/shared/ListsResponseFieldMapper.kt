package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper form of Lists parsing; GetSeriesScreenQueryLocationListsReader calls the same Lists.invoke.
 */
class ListsResponseFieldMapper : ResponseFieldMapper<GetSeriesScreenQuery.Lists> {
  override fun map(responseReader: ResponseReader): GetSeriesScreenQuery.Lists = GetSeriesScreenQuery.Lists.invoke(responseReader)
}

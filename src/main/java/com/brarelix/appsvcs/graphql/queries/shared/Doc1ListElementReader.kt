/*
 * Reads one GetSeriesScreenQuery.List object from a ResponseReader by delegating to List.invoke,
 * which Doc1ListReader relies on.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Doc1ListElementReader: (ResponseReader) -> GetSeriesScreenQuery.List {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.List = GetSeriesScreenQuery.List.invoke(reader)
}

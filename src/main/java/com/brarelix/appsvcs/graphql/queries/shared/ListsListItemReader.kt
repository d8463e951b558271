package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each list element is read as a nested object, parsed by GetSeriesScreenQueryListsItemReader.
 */
internal object ListsListItemReader : Function1<ResponseReader.ListItemReader, GetSeriesScreenQuery.Item> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetSeriesScreenQuery.Item = reader.readObject(GetSeriesScreenQueryListsItemReader)
}

/*
 * Reads one list element as a GetSeasonQuery.Item by reading it as an object and delegating the
 * object's fields to DocItemReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocItemsListReader : ((ResponseReader.ListItemReader) -> GetSeasonQuery.Item) {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetSeasonQuery.Item =
      reader.readObject(DocItemReader)
}

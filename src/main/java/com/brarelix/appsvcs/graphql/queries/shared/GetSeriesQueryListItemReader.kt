package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryListItemReader : (ResponseReader.ListItemReader) -> GetSeriesQuery.List? {
  /**
   * Each element is read as a List object via GetSeriesQueryListObjectReader, with a non-null return.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): GetSeriesQuery.List = reader.readObject(GetSeriesQueryListObjectReader)
}

package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * GetSeriesQueryListItemReader passes this to readObject for every element of the lists field.
 */
internal object GetSeriesQueryListObjectReader : (ResponseReader) -> GetSeriesQuery.List {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.List =
      GetSeriesQuery.List.invoke(reader)
}

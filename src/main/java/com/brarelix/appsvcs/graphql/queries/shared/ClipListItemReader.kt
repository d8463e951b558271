/*
 * Reads one element of a clip list as a nested object, handing the field reading to ClipReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ClipListItemReader : (ResponseReader.ListItemReader) -> GetSeriesQuery.Clip? {
  public override fun invoke(reader: ResponseReader.ListItemReader): GetSeriesQuery.Clip =
      reader.readObject(ClipReader)
}

/*
 * Reads one element of a season list as a nested object, with SeasonReader doing the
 * field-by-field parsing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeasonListItemReader : (ResponseReader.ListItemReader) -> GetSeriesQuery.Season? {
  public override fun invoke(reader: ResponseReader.ListItemReader): GetSeriesQuery.Season =
      reader.readObject(SeasonReader)
}

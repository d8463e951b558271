/*
 * Function1 singleton that parses AsDynamicSectionAllShowsFilteredByGenre by forwarding the reader
 * to that type's companion invoke, with no extra logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsDynamicSectionAllShowsFilteredByGenreReader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsDynamicSectionAllShowsFilteredByGenre> {
  override fun invoke(reader: ResponseReader):
      GetSeriesScreenQuery.AsDynamicSectionAllShowsFilteredByGenre =
      GetSeriesScreenQuery.AsDynamicSectionAllShowsFilteredByGenre.invoke(reader)
}

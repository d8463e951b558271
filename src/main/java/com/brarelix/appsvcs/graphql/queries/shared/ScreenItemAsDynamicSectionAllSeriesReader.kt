/*
 * Function1 singleton that parses AsDynamicSectionAllSeries; invoke forwards the reader to that
 * type's companion invoke and returns the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsDynamicSectionAllSeriesReader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsDynamicSectionAllSeries> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsDynamicSectionAllSeries =
      GetSeriesScreenQuery.AsDynamicSectionAllSeries.invoke(reader)
}

/*
 * Function object reading GetSeriesScreenQuery.Screens from a reader, passing it unchanged to
 * Screens.invoke and returning that value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryDataScreensReader: (ResponseReader) -> GetSeriesScreenQuery.Screens {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.Screens = GetSeriesScreenQuery.Screens.invoke(reader)
}

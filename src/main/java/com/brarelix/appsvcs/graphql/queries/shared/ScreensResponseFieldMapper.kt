/*
 * Mapper form of Screens parsing: map passes the reader to the Screens companion invoke and
 * returns that object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ScreensResponseFieldMapper : ResponseFieldMapper<GetSeriesScreenQuery.Screens> {
  override fun map(responseReader: ResponseReader): GetSeriesScreenQuery.Screens = GetSeriesScreenQuery.Screens.invoke(responseReader)
}

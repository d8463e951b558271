/*
 * Mapper form of Location parsing: map hands the reader to Location's companion invoke and returns
 * its result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LocationResponseFieldMapper : ResponseFieldMapper<GetSeriesScreenQuery.Location> {
  override fun map(responseReader: ResponseReader): GetSeriesScreenQuery.Location = GetSeriesScreenQuery.Location.invoke(responseReader)
}

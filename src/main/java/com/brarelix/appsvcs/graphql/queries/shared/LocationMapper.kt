/*
 * Public ResponseFieldMapper for GetHomeScreenQuery.Location that hands the reader to the
 * companion invoke of Location and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object LocationMapper : ResponseFieldMapper<GetHomeScreenQuery.Location> {
  public override fun map(responseReader: ResponseReader): GetHomeScreenQuery.Location =
      GetHomeScreenQuery.Location.invoke(responseReader)
}

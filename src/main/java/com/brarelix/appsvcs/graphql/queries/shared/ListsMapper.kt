/*
 * Public ResponseFieldMapper for GetHomeScreenQuery.Lists that hands the reader to the companion
 * invoke of Lists and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object ListsMapper : ResponseFieldMapper<GetHomeScreenQuery.Lists> {
  public override fun map(responseReader: ResponseReader): GetHomeScreenQuery.Lists =
      GetHomeScreenQuery.Lists.invoke(responseReader)
}

/*
 * Public ResponseFieldMapper for GetHomeScreenQuery.Item2 that hands the reader to Item2's
 * companion invoke, so the mapping is usable outside this package.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object Item2Mapper : ResponseFieldMapper<GetHomeScreenQuery.Item2> {
  public override fun map(responseReader: ResponseReader): GetHomeScreenQuery.Item2 =
      GetHomeScreenQuery.Item2.invoke(responseReader)
}

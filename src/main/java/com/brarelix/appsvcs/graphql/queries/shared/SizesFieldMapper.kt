/*
 * Exposes Sizes parsing through Apollo's ResponseFieldMapper interface by forwarding the reader to
 * the Sizes companion invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object SizesFieldMapper : ResponseFieldMapper<GetSeriesQuery.Sizes> {
  public override fun map(responseReader: ResponseReader): GetSeriesQuery.Sizes =
      GetSeriesQuery.Sizes.invoke(responseReader)
}

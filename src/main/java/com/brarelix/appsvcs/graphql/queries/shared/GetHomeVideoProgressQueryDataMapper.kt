/*
 * Shared object mapping a response reader to GetHomeVideoProgressQuery.Data by calling
 * Data.invoke, which does the actual field reading.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryDataMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Data> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Data =
      GetHomeVideoProgressQuery.Data.invoke(responseReader)
}

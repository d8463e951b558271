/*
 * Shared object mapping a response reader to GetHomeVideoProgressQuery.Item1 by calling
 * Item1.invoke, which does all the field reading.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryItem1Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Item1> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Item1 =
      GetHomeVideoProgressQuery.Item1.invoke(responseReader)
}

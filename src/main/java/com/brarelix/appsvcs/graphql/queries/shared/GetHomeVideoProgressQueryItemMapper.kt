/*
 * Shared object mapping a response reader to GetHomeVideoProgressQuery.Item by calling
 * Item.invoke, which reads the fields itself.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryItemMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Item> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Item =
      GetHomeVideoProgressQuery.Item.invoke(responseReader)
}

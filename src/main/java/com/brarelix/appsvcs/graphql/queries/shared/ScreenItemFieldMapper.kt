/*
 * Adapts the ScreenItem factory to ResponseFieldMapper, a class-based counterpart to
 * ScreenItemReader that forwards the reader to the same invoke call.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ScreenItemFieldMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.ScreenItem> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.ScreenItem =
      GetHomeVideoProgressQuery.ScreenItem.invoke(responseReader)
}

/*
 * A ResponseFieldMapper whose map delegates to GetHomeScreenQuery.AsListVideoItem1.invoke, so
 * callers receive the parsed object as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListVideoItem1Mapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsListVideoItem1.invoke(responseReader)
}

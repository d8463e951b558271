/*
 * Plugs the Data factory into the ResponseFieldMapper interface, so any code expecting a mapper
 * can build Data from a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Data> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Data =
      GetHomeVideoProgressQuery.Data.invoke(responseReader)
}

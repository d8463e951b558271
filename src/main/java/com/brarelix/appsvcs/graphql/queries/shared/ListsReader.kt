/*
 * Wraps the Lists factory in a singleton function object that reads that type from a
 * ResponseReader by plain delegation.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListsReader : (ResponseReader) -> GetHomeVideoProgressQuery.Lists {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.Lists =
      GetHomeVideoProgressQuery.Lists.invoke(reader)
}

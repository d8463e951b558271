/*
 * Maps the ResponseReader for one list object to its model by forwarding to
 * GetHomeVideoProgressQuery.List.invoke without extra handling.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocListItemReader : Function1<ResponseReader, GetHomeVideoProgressQuery.List> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.List =
      GetHomeVideoProgressQuery.List.invoke(reader)
}

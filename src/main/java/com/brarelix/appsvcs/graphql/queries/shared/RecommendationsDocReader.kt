/*
 * Offers the same Doc parsing as a Function1 object, forwarding the reader straight to Doc.invoke
 * for readObject-style calls.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object RecommendationsDocReader : Function1<ResponseReader, GetHomeVideoProgressQuery.Doc> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.Doc =
      GetHomeVideoProgressQuery.Doc.invoke(reader)
}

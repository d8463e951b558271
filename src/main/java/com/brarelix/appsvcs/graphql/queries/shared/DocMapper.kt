/*
 * Public ResponseFieldMapper that parses the top-level Doc by forwarding the ResponseReader to
 * Doc.invoke, for code that expects a mapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object DocMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Doc> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Doc =
      GetHomeVideoProgressQuery.Doc.invoke(responseReader)
}

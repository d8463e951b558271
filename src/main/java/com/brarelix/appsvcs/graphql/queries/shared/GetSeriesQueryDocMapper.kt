/*
 * Wraps GetSeriesQuery.Doc.invoke as an Apollo ResponseFieldMapper; map forwards the reader it is
 * given and returns the parsed Doc.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryDocMapper : ResponseFieldMapper<GetSeriesQuery.Doc> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.Doc = GetSeriesQuery.Doc.invoke(responseReader)
}

/*
 * Wraps GetSeriesQuery.Doc1.invoke as an Apollo ResponseFieldMapper; map forwards the reader it is
 * given and returns the parsed Doc1.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryDoc1Mapper : ResponseFieldMapper<GetSeriesQuery.Doc1> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.Doc1 = GetSeriesQuery.Doc1.invoke(responseReader)
}

/*
 * Wraps GetSeasonQuery.Doc1.invoke as a stateless function value that builds a Doc1 from a
 * ResponseReader, visible only in this file.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

private object AsListMapCuratedListDocReader : (ResponseReader) -> GetSeasonQuery.Doc1 {
  override fun invoke(reader: ResponseReader): GetSeasonQuery.Doc1 = GetSeasonQuery.Doc1.invoke(reader)
}

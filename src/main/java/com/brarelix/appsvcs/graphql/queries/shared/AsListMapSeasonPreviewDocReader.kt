/*
 * Wraps GetSeasonQuery.Doc.invoke as a stateless function value that builds a Doc from a
 * ResponseReader, visible only in this file.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

private object AsListMapSeasonPreviewDocReader : (ResponseReader) -> GetSeasonQuery.Doc {
  override fun invoke(reader: ResponseReader): GetSeasonQuery.Doc = GetSeasonQuery.Doc.invoke(reader)
}

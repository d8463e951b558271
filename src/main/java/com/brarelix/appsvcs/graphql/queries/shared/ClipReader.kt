/*
 * Builds one clip from a response reader by delegating to the Clip companion's invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ClipReader : (ResponseReader) -> GetSeriesQuery.Clip {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.Clip =
      GetSeriesQuery.Clip.invoke(reader)
}

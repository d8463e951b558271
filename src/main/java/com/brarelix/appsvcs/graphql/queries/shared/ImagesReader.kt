/*
 * Builds an Images value from a response reader by delegating to the Images companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ImagesReader : (ResponseReader) -> GetSeriesQuery.Images {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.Images =
      GetSeriesQuery.Images.invoke(reader)
}

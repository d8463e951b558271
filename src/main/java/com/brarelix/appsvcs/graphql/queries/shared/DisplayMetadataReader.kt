/*
 * Turns a response reader into a DisplayMetadata value by calling that type's companion invoke
 * function directly.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object DisplayMetadataReader : (ResponseReader) -> GetSeriesQuery.DisplayMetadata {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.DisplayMetadata =
      GetSeriesQuery.DisplayMetadata.invoke(reader)
}

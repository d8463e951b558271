/*
 * Maps a ResponseReader to GetSeriesQuery.DisplayMetadata for Apollo by passing it to
 * DisplayMetadata.invoke; the class has no fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DisplayMetadataMapper : ResponseFieldMapper<GetSeriesQuery.DisplayMetadata> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.DisplayMetadata =
      GetSeriesQuery.DisplayMetadata.invoke(responseReader)
}

/*
 * Function object that reads the GetSeasonQuery.AsListMapSeasonPreview variant from a response
 * reader by calling AsListMapSeasonPreview.invoke on it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListMapSeasonPreviewReader : ((ResponseReader) -> GetSeasonQuery.AsListMapSeasonPreview) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.AsListMapSeasonPreview =
      GetSeasonQuery.AsListMapSeasonPreview.invoke(reader)
}

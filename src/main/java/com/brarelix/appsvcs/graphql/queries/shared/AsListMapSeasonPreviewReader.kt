/*
 * Exposes the companion parser of GetSeriesQuery.AsListMapSeasonPreview as a singleton function
 * from ResponseReader to that type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMapSeasonPreviewReader : Function1<ResponseReader, GetSeriesQuery.AsListMapSeasonPreview> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.AsListMapSeasonPreview.Companion.invoke(reader)
}

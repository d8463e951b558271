/*
 * Exposes the companion parser of GetSeriesQuery.AsListMapSeriesPreview as a singleton function
 * from ResponseReader to that type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMapSeriesPreviewReader : Function1<ResponseReader, GetSeriesQuery.AsListMapSeriesPreview> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.AsListMapSeriesPreview.Companion.invoke(reader)
}

/*
 * A file-private Function1 that converts a ResponseReader into a SeriesPreview with a single call
 * to SeriesPreview.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.apollographql.apollo.api.internal.ResponseReader

private object AsSeriesSeriesPreviewReader : Function1<ResponseReader, SeriesPreview> {
  override fun invoke(reader: ResponseReader): SeriesPreview = SeriesPreview.invoke(reader)
}

/*
 * Delegates reading of a SeriesPreviewWithSeasonPreview to SeriesPreviewWithSeasonPreview.invoke,
 * packaged as a singleton (ResponseReader) -> SeriesPreviewWithSeasonPreview function that callers
 * can pass as a value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SeriesPreviewWithSeasonPreview
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item2SeriesPreviewWithSeasonPreviewReader : (ResponseReader) ->
    SeriesPreviewWithSeasonPreview {
  override fun invoke(reader: ResponseReader): SeriesPreviewWithSeasonPreview =
      SeriesPreviewWithSeasonPreview.invoke(reader)
}

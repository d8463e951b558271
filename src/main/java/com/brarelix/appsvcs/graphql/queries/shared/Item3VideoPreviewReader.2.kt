/*
 * Function object that forwards a ResponseReader to VideoPreview.invoke and returns the resulting
 * VideoPreview.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.VideoPreview
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item3VideoPreviewReader : (ResponseReader) -> VideoPreview {
  override fun invoke(reader: ResponseReader): VideoPreview = VideoPreview.invoke(reader)
}

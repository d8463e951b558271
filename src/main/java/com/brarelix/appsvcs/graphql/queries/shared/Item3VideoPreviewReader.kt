/*
 * Wraps the companion invoke of VideoPreview as a stateless Function1 over ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.VideoPreview
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item3VideoPreviewReader : Function1<ResponseReader, VideoPreview> {
  /**
   * Returns whatever VideoPreview.invoke builds from the reader.
   */
  override operator fun invoke(reader: ResponseReader): VideoPreview = VideoPreview.invoke(reader)
}

/*
 * Wraps the companion invoke of MoviePreviewSvod as a stateless Function1 over ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.MoviePreviewSvod
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item4MoviePreviewSvodReader : Function1<ResponseReader, MoviePreviewSvod> {
  /**
   * Returns whatever MoviePreviewSvod.invoke builds from the reader.
   */
  override operator fun invoke(reader: ResponseReader): MoviePreviewSvod =
      MoviePreviewSvod.invoke(reader)
}

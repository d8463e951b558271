/*
 * Wraps the companion invoke of MoviePreview as a stateless Function1 over ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item5MoviePreviewReader : Function1<ResponseReader, MoviePreview> {
  /**
   * Returns whatever MoviePreview.invoke builds from the reader.
   */
  override operator fun invoke(reader: ResponseReader): MoviePreview = MoviePreview.invoke(reader)
}

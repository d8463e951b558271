/*
 * A file-private function object that turns a ResponseReader into a MoviePreview by passing the
 * reader to MoviePreview.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.apollographql.apollo.api.internal.ResponseReader

private object AsMovieMoviePreviewReader : Function1<ResponseReader, MoviePreview> {
  override fun invoke(reader: ResponseReader): MoviePreview = MoviePreview.invoke(reader)
}

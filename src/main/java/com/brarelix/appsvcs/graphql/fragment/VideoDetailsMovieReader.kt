/*
 * Turns a nested object reader into VideoDetails.Movie by passing it to that constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsMovieReader : (ResponseReader) -> VideoDetails.Movie {
  override fun invoke(reader: ResponseReader) = VideoDetails.Movie(reader)
}

/*
 * Makes FeatureMovie's companion invoke available as a module-internal Function1 singleton that
 * maps a ResponseReader to a FeatureMovie.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureMovieReader : Function1<ResponseReader, FeatureMovie> {
  override fun invoke(reader: ResponseReader): FeatureMovie = FeatureMovie.invoke(reader)
}

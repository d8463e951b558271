/*
 * Makes FeatureEpisode's companion invoke usable as a plain function value from ResponseReader to
 * FeatureEpisode, visible only inside this module.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureEpisodeReader : Function1<ResponseReader, FeatureEpisode> {
  override fun invoke(reader: ResponseReader): FeatureEpisode = FeatureEpisode.invoke(reader)
}

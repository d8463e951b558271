/*
 * Wraps the companion invoke of ListFeatureItem.AsFeatureEpisode.Fragments as an Apollo
 * ResponseFieldMapper, letting code that expects a mapper object read the fragments holder from a
 * ResponseReader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureEpisodeFragmentsCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureEpisode.Fragments> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureEpisode.Fragments =
      ListFeatureItem.AsFeatureEpisode.Fragments.invoke(responseReader)
}

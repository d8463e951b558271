/*
 * Exposes ListFeatureItem.AsFeatureMovie.Fragments' companion invoke as an Apollo
 * ResponseFieldMapper, so map simply delegates reading of the fragments holder to that invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureMovieFragmentsCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureMovie.Fragments> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureMovie.Fragments =
      ListFeatureItem.AsFeatureMovie.Fragments.invoke(responseReader)
}

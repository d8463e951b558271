/*
 * Lets ListFeatureItem.AsFeaturePriority.Fragments be read through an Apollo ResponseFieldMapper;
 * map passes the same reader to the companion invoke and returns what it builds.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeaturePriorityFragmentsCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeaturePriority.Fragments> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeaturePriority.Fragments =
      ListFeatureItem.AsFeaturePriority.Fragments.invoke(responseReader)
}

/*
 * Lets an Apollo ResponseFieldMapper stand in for ListFeatureItem.AsFeatureHubPriority.Fragments'
 * companion invoke; map hands over the same ResponseReader and returns the built fragments holder
 * directly.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureHubPriorityFragmentsCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureHubPriority.Fragments> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureHubPriority.Fragments =
      ListFeatureItem.AsFeatureHubPriority.Fragments.invoke(responseReader)
}

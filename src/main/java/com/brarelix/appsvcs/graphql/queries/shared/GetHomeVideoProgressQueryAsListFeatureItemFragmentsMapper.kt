/*
 * Builds AsListFeatureItem.Fragments for Apollo by forwarding the reader to Fragments.invoke. The
 * class keeps no fields, so every instance behaves the same.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListFeatureItemFragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListFeatureItem.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListFeatureItem.Fragments = GetHomeVideoProgressQuery.AsListFeatureItem.Fragments.invoke(responseReader)
}

/*
 * Reads the Fragments of an AsListSeriesItem in a GetHomeVideoProgressQuery response by forwarding
 * the reader to Fragments.invoke; the mapper itself keeps no fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListSeriesItemFragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSeriesItem.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem.Fragments = GetHomeVideoProgressQuery.AsListSeriesItem.Fragments.invoke(responseReader)
}

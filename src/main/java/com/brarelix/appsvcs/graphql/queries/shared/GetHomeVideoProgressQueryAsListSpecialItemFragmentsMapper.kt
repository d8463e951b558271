/*
 * Reads the Fragments of an AsListSpecialItem in a GetHomeVideoProgressQuery response, leaving all
 * field reading to Fragments.invoke, which gets the reader exactly as passed in.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListSpecialItemFragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSpecialItem.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSpecialItem.Fragments = GetHomeVideoProgressQuery.AsListSpecialItem.Fragments.invoke(responseReader)
}

/*
 * Reads the Fragments of an AsListSeriesItem1 in a GetHomeVideoProgressQuery response; all parsing
 * is done by Fragments.invoke, which receives the reader unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListSeriesItem1FragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSeriesItem1.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem1.Fragments = GetHomeVideoProgressQuery.AsListSeriesItem1.Fragments.invoke(responseReader)
}

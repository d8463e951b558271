/*
 * Reads the Fragments of an AsListSpecialItem1 in a GetHomeVideoProgressQuery response; map
 * returns whatever Fragments.invoke builds from the reader, and exceptions from it pass through
 * unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListSpecialItem1FragmentsMapper :
        ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSpecialItem1.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSpecialItem1.Fragments =
            GetHomeVideoProgressQuery.AsListSpecialItem1.Fragments.invoke(responseReader)
}

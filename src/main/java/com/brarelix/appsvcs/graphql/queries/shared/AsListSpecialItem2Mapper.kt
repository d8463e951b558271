/*
 * Exposes GetHomeVideoProgressQuery.AsListSpecialItem2.invoke as an Apollo ResponseFieldMapper,
 * and all field reading happens inside invoke rather than in this class.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSpecialItem2Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSpecialItem2> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSpecialItem2 =
            GetHomeVideoProgressQuery.AsListSpecialItem2.invoke(responseReader)
}

/*
 * Maps a response reader to GetHomeVideoProgressQuery.AsListSpecialItem1 by calling its invoke;
 * the class has no fields, so every instance behaves the same.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListSpecialItem1Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSpecialItem1> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSpecialItem1 =
            GetHomeVideoProgressQuery.AsListSpecialItem1.invoke(responseReader)
}

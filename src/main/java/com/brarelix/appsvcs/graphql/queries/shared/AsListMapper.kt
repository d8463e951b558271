/*
 * Implements ResponseFieldMapper for GetHomeVideoProgressQuery.AsList by passing the reader to
 * AsList.invoke and returning the object it builds.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsListMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsList> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsList? {
        return GetHomeVideoProgressQuery.AsList.invoke(reader)
    }

}

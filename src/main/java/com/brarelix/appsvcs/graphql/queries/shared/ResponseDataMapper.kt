/*
 * Builds the query's top-level Data from a response reader by handing it to Data.invoke, so it can
 * serve as a ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResponseDataMapper : ResponseFieldMapper<GetSeasonQuery.Data> {
    override fun map(responseReader: ResponseReader): GetSeasonQuery.Data {
      return GetSeasonQuery.Data.invoke(responseReader)
    }
}

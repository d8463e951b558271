/*
 * Wraps GetSeasonQuery.Data.invoke as an Apollo ResponseFieldMapper, turning the reader it is
 * given into the query's Data object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryDataMapper : ResponseFieldMapper<GetSeasonQuery.Data> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.Data = GetSeasonQuery.Data.invoke(responseReader)
}

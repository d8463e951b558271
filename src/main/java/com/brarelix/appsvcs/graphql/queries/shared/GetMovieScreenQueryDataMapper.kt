/*
 * Parses GetMovieScreenQuery.Data from a ResponseReader by forwarding it to Data.invoke and
 * returning that value as is; the mapper is stateless.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryDataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}

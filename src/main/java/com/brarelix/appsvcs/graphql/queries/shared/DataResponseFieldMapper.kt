/*
 * Builds the documentary screen query's Data result by passing the response reader straight to the
 * Data constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object DataResponseFieldMapper :
  ResponseFieldMapper<GetDocumentaryScreenQuery.Data> {
  override fun map(responseReader: ResponseReader): GetDocumentaryScreenQuery.Data =
    GetDocumentaryScreenQuery.Data(responseReader)
}

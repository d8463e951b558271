/*
 * Maps the top-level Data of GetDocumentaryScreenQuery by forwarding the reader to Data.invoke,
 * which does all the parsing; the mapper itself holds no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}

/*
 * Supplies the GetSeriesQuery id as the GraphQL request variable when Apollo builds the request.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class IdFieldMarshaller(private val query: GetSeriesQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        // Written under the key "id" through the CustomType.ID scalar mapping; query.id is read at
        // each marshal call.
        writer.writeCustom("id", CustomType.ID, query.id)
    }
}

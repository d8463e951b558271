/*
 * Supplies the query's id as its only input variable, written under the name "id" as the ID custom
 * scalar.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class IdMarshaller(private val query: GetSeasonQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("id", CustomType.ID, query.id)
    }
}

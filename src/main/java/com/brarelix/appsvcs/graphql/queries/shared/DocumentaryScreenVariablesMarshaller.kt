/*
 * Writes the query's variables, sending screenId and screenSlug only when each is marked defined,
 * so undefined inputs are left out entirely.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class DocumentaryScreenVariablesMarshaller(internal val query: GetDocumentaryScreenQuery) :
  InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    if (query.screenId.defined) {
      // screenId goes through the custom ID scalar rather than as a plain string.
      writer.writeCustom("screenId", CustomType.ID, query.screenId.value)
    }
    if (query.screenSlug.defined) {
      writer.writeString("screenSlug", query.screenSlug.value)
    }
  }
}

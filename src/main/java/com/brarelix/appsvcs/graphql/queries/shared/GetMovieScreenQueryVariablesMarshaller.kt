/*
 * Writes the GetMovieScreenQuery variables into an InputFieldWriter, checking the defined flag of
 * screenId, screenSlug and network before writing each one.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GetMovieScreenQueryVariablesMarshaller(private val query: GetMovieScreenQuery) :
    InputFieldMarshaller {

    // Only variables that were explicitly set are written.
    override fun marshal(writer: InputFieldWriter) {
        // screenId goes through writeCustom with CustomType.ID, so it is written as the ID scalar
        // instead of a plain string.
        if (query.screenId.defined) {
            writer.writeCustom(
                "screenId",
                CustomType.ID,
                query.screenId.value
            )
        }
        if (query.screenSlug.defined) {
            writer.writeString("screenSlug", query.screenSlug.value)
        }
        if (query.network.defined) {
            writer.writeString("network", query.network.value)
        }
    }
}

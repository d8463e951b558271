/*
 * Writes GetHomeScreenQuery's input variables through Apollo's InputFieldWriter.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GetHomeScreenQueryMarshaller(private val query: GetHomeScreenQuery) :
    InputFieldMarshaller {

    override fun marshal(writer: InputFieldWriter) {
        // An undefined screenSlug is skipped rather than written as null, so the variable is left
        // out.
        if (query.screenSlug.defined)
            writer.writeString("screenSlug", query.screenSlug.value)
    }
}

/*
 * ResponseFieldMapper that hands the reader to AsList.invoke and returns the built AsList typed as
 * Any, leaving the cast to callers.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsList
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListMapper : ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsList.invoke(responseReader)
    }
}

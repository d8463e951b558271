/*
 * Lets Apollo's field-mapping machinery build an AsDynamicSectionPremieresPrograms from a response
 * reader; the result is typed Any, so callers must cast it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsDynamicSectionPremieresPrograms
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DynamicSectionPremieresProgramsMapper: ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsDynamicSectionPremieresPrograms.invoke(responseReader)
    }
}

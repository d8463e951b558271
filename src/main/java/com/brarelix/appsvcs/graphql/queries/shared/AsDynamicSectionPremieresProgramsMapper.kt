/*
 * Adapts GetHomeVideoProgressQuery.AsDynamicSectionPremieresPrograms parsing to Apollo's
 * ResponseFieldMapper interface, so a caller holding only a mapper can build that type from a
 * ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsDynamicSectionPremieresProgramsMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsDynamicSectionPremieresPrograms> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsDynamicSectionPremieresPrograms? {
        return GetHomeVideoProgressQuery.AsDynamicSectionPremieresPrograms.invoke(reader)
    }

}

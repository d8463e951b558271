/*
 * Gives Apollo a ResponseFieldMapper for AsDynamicSectionAllTopics that forwards the reader
 * unchanged to AsDynamicSectionAllTopics.invoke and keeps no state of its own.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.AsDynamicSectionAllTopics
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsDynamicSectionAllTopicsMapper : ResponseFieldMapper<AsDynamicSectionAllTopics> {
    /**
     * Any change to how the section is parsed belongs in invoke.
     */
    public override fun map(responseReader: ResponseReader): AsDynamicSectionAllTopics = AsDynamicSectionAllTopics.invoke(responseReader)
}

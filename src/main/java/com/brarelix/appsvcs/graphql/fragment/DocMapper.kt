/*
 * Exposes ListFeatureItem.Doc.invoke as an Apollo ResponseFieldMapper, for callers that need a
 * mapper object rather than a plain lambda.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DocMapper : ResponseFieldMapper<ListFeatureItem.Doc> {
    override fun map(responseReader: ResponseReader): ListFeatureItem.Doc {
        return ListFeatureItem.Doc.invoke(responseReader)
    }
}

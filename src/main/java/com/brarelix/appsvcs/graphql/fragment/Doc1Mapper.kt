/*
 * Apollo mapper returning a new StreamingRibbon.Doc1 per call, matching
 * AsListFeatureItemDocReader, which builds Doc1 the same way as a function.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class Doc1Mapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.Doc1> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.Doc1(reader = responseReader)
}

/*
 * ResponseFieldMapper counterpart of AsFeatureStreamingRibbonDocReader: both build
 * StreamingRibbon.Doc2 by passing the incoming reader to its constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class Doc2Mapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.Doc2> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.Doc2(reader = responseReader)
}

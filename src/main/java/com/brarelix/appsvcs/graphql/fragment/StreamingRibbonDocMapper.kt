/*
 * Mapper that produces StreamingRibbon.Doc from a ResponseReader by a constructor call, and
 * StreamingRibbonDocReader does the same as a function object.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class StreamingRibbonDocMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.Doc> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.Doc(reader = responseReader)
}

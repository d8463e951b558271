/*
 * Function-object form of StreamingRibbonDocMapper: invoking it with a ResponseReader returns a
 * newly constructed StreamingRibbon.Doc.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object StreamingRibbonDocReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.Doc {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = StreamingRibbon.Doc(reader = reader)
}

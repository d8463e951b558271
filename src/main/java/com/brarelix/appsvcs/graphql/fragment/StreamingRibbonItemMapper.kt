/*
 * Creates StreamingRibbon.Item from a ResponseReader on each map call by handing the reader to the
 * Item constructor, and the class keeps no state.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class StreamingRibbonItemMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.Item> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.Item(reader = responseReader)
}

package com.brarelix.appsvcs.graphql.fragment

/**
 * Parses one Item object; StreamingRibbonDocItemsReader calls it once per list entry.
 */
@Suppress("FunctionName")
internal object StreamingRibbonDocItemReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.Item {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = StreamingRibbon.Item(reader = reader)
}

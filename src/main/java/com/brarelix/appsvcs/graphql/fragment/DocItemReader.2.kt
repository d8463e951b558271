package com.brarelix.appsvcs.graphql.fragment

/**
 * Parses one Item object; DocItemsReader calls it once per list entry.
 */
@Suppress("FunctionName")
internal object DocItemReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.Item {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = StreamingRibbon.Item(reader = reader)
}

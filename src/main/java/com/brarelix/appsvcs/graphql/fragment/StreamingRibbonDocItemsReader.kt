package com.brarelix.appsvcs.graphql.fragment

/**
 * Each list entry is read as an object through StreamingRibbonDocItemReader.
 */
@Suppress("FunctionName")
internal object StreamingRibbonDocItemsReader : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> StreamingRibbon.Item {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) = reader.readObject(StreamingRibbonDocItemReader)
}

/*
 * Singleton function object that turns a ResponseReader into StreamingRibbon.Doc2 by passing it to
 * the Doc2 constructor, usable wherever a reader function is expected.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object AsFeatureStreamingRibbonDocReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.Doc2 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = StreamingRibbon.Doc2(reader = reader)
}

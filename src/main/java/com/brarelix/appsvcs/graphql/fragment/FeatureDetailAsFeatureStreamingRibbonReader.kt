/*
 * Internal singleton that converts a ResponseReader into StreamingRibbon.AsFeatureStreamingRibbon
 * by calling its constructor, while AsFeatureStreamingRibbonMapper gives the same result through
 * the ResponseFieldMapper interface.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object FeatureDetailAsFeatureStreamingRibbonReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.AsFeatureStreamingRibbon {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.AsFeatureStreamingRibbon(reader = reader)
}

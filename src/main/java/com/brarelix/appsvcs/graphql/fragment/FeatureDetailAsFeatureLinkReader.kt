/*
 * Reader function yielding StreamingRibbon.AsFeatureLink from a ResponseReader;
 * AsFeatureLinkMapper performs the same construction when a ResponseFieldMapper instance is
 * needed.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object FeatureDetailAsFeatureLinkReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.AsFeatureLink {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.AsFeatureLink(reader = reader)
}

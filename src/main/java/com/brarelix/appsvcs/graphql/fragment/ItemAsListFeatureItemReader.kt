/*
 * Wraps the StreamingRibbon.AsListFeatureItem constructor as a (ResponseReader) ->
 * AsListFeatureItem function; AsListFeatureItemMapper does the same as a mapper class.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object ItemAsListFeatureItemReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.AsListFeatureItem {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = StreamingRibbon.AsListFeatureItem(reader = reader)
}

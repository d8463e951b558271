/*
 * Mapper for StreamingRibbon.AsListFeatureItem: each map call constructs a fresh instance from the
 * supplied ResponseReader, with no reading done in the mapper.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class AsListFeatureItemMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.AsListFeatureItem> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.AsListFeatureItem(reader = responseReader)
}

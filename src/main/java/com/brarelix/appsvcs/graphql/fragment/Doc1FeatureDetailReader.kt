/*
 * Stateless reader function producing StreamingRibbon.FeatureDetail from a ResponseReader;
 * StreamingRibbonFeatureDetailMapper does the identical construction as a ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object Doc1FeatureDetailReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.FeatureDetail {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = StreamingRibbon.FeatureDetail(reader = reader)
}

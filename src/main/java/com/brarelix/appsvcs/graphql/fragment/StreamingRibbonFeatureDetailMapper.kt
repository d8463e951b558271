/*
 * Apollo ResponseFieldMapper for StreamingRibbon.FeatureDetail that builds one per map call from
 * the given reader; Doc1FeatureDetailReader is the equivalent function-typed singleton.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class StreamingRibbonFeatureDetailMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.FeatureDetail> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.FeatureDetail(reader = responseReader)
}

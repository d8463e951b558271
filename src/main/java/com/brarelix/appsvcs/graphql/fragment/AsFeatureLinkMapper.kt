/*
 * Apollo field mapper that builds StreamingRibbon.AsFeatureLink from the given reader through its
 * constructor; it holds no state between calls.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class AsFeatureLinkMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.AsFeatureLink> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.AsFeatureLink(reader = responseReader)
}

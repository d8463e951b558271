/*
 * Maps a ResponseReader to StreamingRibbon.AsFeatureLink.Fragments by handing the reader straight
 * to that type's constructor, with no reading done here.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class AsFeatureLinkFragmentsMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.AsFeatureLink.Fragments> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.AsFeatureLink.Fragments(reader = responseReader)
}

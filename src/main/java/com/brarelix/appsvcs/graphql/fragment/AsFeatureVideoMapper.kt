/*
 * Wraps AsFeatureVideo parsing as a ResponseFieldMapper; map hands the reader unchanged to
 * AsFeatureVideo.invoke and returns its result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureVideoMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureVideo> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureVideo =
            ListFeatureItemProgress.AsFeatureVideo.invoke(responseReader)
}

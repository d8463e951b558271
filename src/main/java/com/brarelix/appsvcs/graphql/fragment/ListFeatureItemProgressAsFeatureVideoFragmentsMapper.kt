/*
 * Adapts the video branch's Fragments parsing to ResponseFieldMapper: map forwards the reader to
 * AsFeatureVideo.Fragments.invoke, so any change to parsing belongs there.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListFeatureItemProgressAsFeatureVideoFragmentsMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureVideo.Fragments> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureVideo.Fragments =
            ListFeatureItemProgress.AsFeatureVideo.Fragments.invoke(responseReader)
}

/*
 * Implements Apollo's ResponseFieldMapper for the Fragments holder nested in
 * ListFeatureItem.AsFeatureVideo by handing the reader straight to that type's invoke, with no
 * logic of its own.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureVideoFragmentsMapper :
        ResponseFieldMapper<ListFeatureItem.AsFeatureVideo.Fragments> {
    override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureVideo.Fragments {
        return ListFeatureItem.AsFeatureVideo.Fragments.invoke(responseReader)
    }
}

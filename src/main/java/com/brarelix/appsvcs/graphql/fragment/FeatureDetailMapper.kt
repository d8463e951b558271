/*
 * Exposes ListFeatureItem.FeatureDetail.invoke as an Apollo ResponseFieldMapper; unlike
 * DocFeatureDetailReader it is a class, so callers construct an instance.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeatureDetailMapper : ResponseFieldMapper<ListFeatureItem.FeatureDetail> {
    override fun map(responseReader: ResponseReader): ListFeatureItem.FeatureDetail {
        return ListFeatureItem.FeatureDetail.invoke(responseReader)
    }
}

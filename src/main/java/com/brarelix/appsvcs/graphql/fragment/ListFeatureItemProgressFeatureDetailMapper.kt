package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper form of FeatureDetail parsing; gives the same result as
 * ListFeatureItemProgressDocFeatureDetailReader, which is a plain function.
 */
class ListFeatureItemProgressFeatureDetailMapper : ResponseFieldMapper<ListFeatureItemProgress.FeatureDetail> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.FeatureDetail =
            ListFeatureItemProgress.FeatureDetail.invoke(responseReader)
}

/*
 * Function form of FeatureDetail parsing: a stateless singleton (ResponseReader) -> FeatureDetail
 * that calls FeatureDetail.invoke with the reader unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListFeatureItemProgressDocFeatureDetailReader : Function1<ResponseReader, ListFeatureItemProgress.FeatureDetail> {
    public override fun invoke(reader: ResponseReader): ListFeatureItemProgress.FeatureDetail =
            ListFeatureItemProgress.FeatureDetail.invoke(reader)
}

/*
 * Wraps ListFeatureItemProgress parsing as a ResponseFieldMapper; map passes the reader to
 * ListFeatureItemProgress.invoke and returns that result unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListFeatureItemProgressMapper : ResponseFieldMapper<ListFeatureItemProgress> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress =
            ListFeatureItemProgress.invoke(responseReader)
}

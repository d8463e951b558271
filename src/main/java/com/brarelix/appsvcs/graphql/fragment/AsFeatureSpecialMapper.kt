/*
 * Wraps AsFeatureSpecial parsing as a ResponseFieldMapper; map hands the reader unchanged to
 * AsFeatureSpecial.invoke and returns its result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureSpecialMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureSpecial> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureSpecial =
            ListFeatureItemProgress.AsFeatureSpecial.invoke(responseReader)
}

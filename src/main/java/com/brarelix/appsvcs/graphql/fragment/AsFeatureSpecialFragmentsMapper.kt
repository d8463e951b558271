/*
 * Adapts the special branch's Fragments parsing to Apollo's ResponseFieldMapper interface: map
 * passes the reader unchanged to Fragments.invoke and adds no logic.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureSpecialFragmentsMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureSpecial.Fragments> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureSpecial.Fragments =
            ListFeatureItemProgress.AsFeatureSpecial.Fragments.invoke(responseReader)
}

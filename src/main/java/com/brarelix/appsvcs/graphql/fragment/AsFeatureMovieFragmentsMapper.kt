/*
 * Adapts the movie branch's Fragments parsing to Apollo's ResponseFieldMapper interface: map
 * passes the reader unchanged to Fragments.invoke and adds no logic.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureMovieFragmentsMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureMovie.Fragments> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureMovie.Fragments =
            ListFeatureItemProgress.AsFeatureMovie.Fragments.invoke(responseReader)
}

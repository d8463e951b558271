/*
 * Wraps AsFeatureMovie parsing as a ResponseFieldMapper; map hands the reader unchanged to
 * AsFeatureMovie.invoke and returns its result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureMovieMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureMovie> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureMovie = ListFeatureItemProgress.AsFeatureMovie.invoke(responseReader)
}

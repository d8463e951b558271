/*
 * Exposes Images parsing as a ResponseFieldMapper; map hands the ResponseReader to Images.invoke
 * and returns whatever nullable Images it produces, adding nothing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Images
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryImagesMapper : ResponseFieldMapper<Images?> {
  override fun map(responseReader: ResponseReader): Images? = Images.invoke(responseReader)
}

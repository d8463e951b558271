/*
 * Exposes GetSeriesQuery.AsListMapStreamingRibbon.Fragments parsing as an Apollo
 * ResponseFieldMapper; the class has no fields, so any instance behaves the same as another.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMapStreamingRibbonFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.AsListMapStreamingRibbon.Fragments> {
  override
      /**
       * Hands the same reader to Fragments.invoke and returns its result unchanged.
       */
      fun map(responseReader: ResponseReader): GetSeriesQuery.AsListMapStreamingRibbon.Fragments =
      GetSeriesQuery.AsListMapStreamingRibbon.Fragments.invoke(responseReader)
}

/*
 * Adapts the AsDynamicSectionPremieresPrograms factory into a stateless singleton function that
 * turns a ResponseReader into that fragment.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionPremieresProgramsReader :
    (ResponseReader) -> GetHomeVideoProgressQuery.AsDynamicSectionPremieresPrograms {
  /**
   * Holds no parsing logic of its own.
   */
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsDynamicSectionPremieresPrograms =
      GetHomeVideoProgressQuery.AsDynamicSectionPremieresPrograms.invoke(reader)
}

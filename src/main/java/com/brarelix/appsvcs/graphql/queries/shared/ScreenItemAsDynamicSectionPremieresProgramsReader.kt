/*
 * Exposes the companion invoke of GetHomeScreenQuery.AsDynamicSectionPremieresPrograms as a
 * function object that takes a ResponseReader and returns the value built from it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsDynamicSectionPremieresProgramsReader : (ResponseReader)
->
        GetHomeScreenQuery.AsDynamicSectionPremieresPrograms {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsDynamicSectionPremieresPrograms =
      GetHomeScreenQuery.AsDynamicSectionPremieresPrograms.invoke(reader)
}

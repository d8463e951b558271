/*
 * Function1 singleton that parses AsDynamicSectionAllSeriesAndSpecials by passing the reader to
 * that type's companion invoke, adding nothing else.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsDynamicSectionAllSeriesAndSpecialsReader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsDynamicSectionAllSeriesAndSpecials> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsDynamicSectionAllSeriesAndSpecials =
      GetSeriesScreenQuery.AsDynamicSectionAllSeriesAndSpecials.invoke(reader)
}

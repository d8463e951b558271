/*
 * Function1 singleton that parses AsDynamicSectionShowsSpecialsPreviews; invoke passes the reader
 * to that type's companion invoke and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsDynamicSectionShowsSpecialsPreviewsReader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsDynamicSectionShowsSpecialsPreviews> {
  override fun invoke(reader: ResponseReader):
      GetSeriesScreenQuery.AsDynamicSectionShowsSpecialsPreviews =
      GetSeriesScreenQuery.AsDynamicSectionShowsSpecialsPreviews.invoke(reader)
}

/*
 * Reads one response list element as a screen item by handing the nested object reader to the
 * ScreenItem constructor; the returned item is nullable.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemsReader :
  Function1<ResponseReader.ListItemReader, GetDocumentaryScreenQuery.ScreenItem?> {
  override fun invoke(value: ResponseReader.ListItemReader): GetDocumentaryScreenQuery.ScreenItem? =
    value.readObject<GetDocumentaryScreenQuery.ScreenItem> { reader ->
      GetDocumentaryScreenQuery.ScreenItem(reader)
    }
}

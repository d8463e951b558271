/*
 * Reads a ListSpecialItem by handing the reader to that type's companion invoke, holding no state.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListSpecialItemReader : Function1<ResponseReader, ListSpecialItem> {
  public override fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem.invoke(reader)
}

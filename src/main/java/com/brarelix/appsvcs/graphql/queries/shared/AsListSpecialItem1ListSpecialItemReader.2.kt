/*
 * Builds a ListSpecialItem fragment from a ResponseReader by delegating to ListSpecialItem.invoke;
 * the singleton object has no fields, so repeated calls share nothing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSpecialItem1ListSpecialItemReader : Function1<ResponseReader, ListSpecialItem>
    {
  override fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem.invoke(reader)
}

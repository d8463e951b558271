/*
 * Turns a ResponseReader into a ListSpecialItem fragment via ListSpecialItem.invoke, wrapped as a
 * stateless singleton that can be handed around as a function value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSpecialItemListSpecialItemReader : Function1<ResponseReader, ListSpecialItem>
    {
  override fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem.invoke(reader)
}

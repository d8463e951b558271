/*
 * Maps a GraphQL ResponseReader to a ListSpecialItem fragment, packaged as a singleton function
 * value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Has no fields, so the one shared instance can serve any number of callers.
 */
internal object AsListSpecialItem1FragmentsListSpecialItemReader : Function1<ResponseReader, ListSpecialItem> {
  override fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem.invoke(reader)
}

/*
 * Maps a GraphQL ResponseReader to a ListSeriesItem fragment, packaged as a singleton function
 * value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Has no fields, so the one shared instance can serve any number of callers.
 */
internal object AsListSeriesItem1FragmentsListSeriesItemReader : Function1<ResponseReader, ListSeriesItem> {
  override fun invoke(reader: ResponseReader): ListSeriesItem = ListSeriesItem.invoke(reader)
}

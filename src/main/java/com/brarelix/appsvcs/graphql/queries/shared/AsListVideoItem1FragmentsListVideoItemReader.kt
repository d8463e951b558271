/*
 * Maps a GraphQL ResponseReader to a ListVideoItem fragment, packaged as a singleton function
 * value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Has no fields, so the one shared instance can serve any number of callers.
 */
internal object AsListVideoItem1FragmentsListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
  override fun invoke(reader: ResponseReader): ListVideoItem = ListVideoItem.invoke(reader)
}

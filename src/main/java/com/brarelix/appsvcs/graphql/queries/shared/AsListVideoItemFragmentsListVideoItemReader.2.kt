/*
 * A function object that parses a ListVideoItem from a ResponseReader by passing it straight to
 * ListVideoItem.invoke, adding no logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItemFragmentsListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
  override fun invoke(reader: ResponseReader): ListVideoItem = ListVideoItem.invoke(reader)
}

/*
 * Turns a reader into a ListVideoItem by delegating to its companion invoke, as a stateless
 * Function1.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
  public override fun invoke(reader: ResponseReader): ListVideoItem = ListVideoItem.invoke(reader)
}

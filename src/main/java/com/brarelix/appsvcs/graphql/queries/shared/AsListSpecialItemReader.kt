/*
 * Gives special item parsing a single shared Function1 instance, forwarding each ResponseReader
 * unchanged to AsListSpecialItem.invoke to build the model.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSpecialItemReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListSpecialItem> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListSpecialItem =
      GetHomeVideoProgressQuery.AsListSpecialItem.invoke(reader)
}

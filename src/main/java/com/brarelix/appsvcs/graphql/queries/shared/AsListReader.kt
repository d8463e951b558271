/*
 * Exposes the AsList factory as a singleton function taking a ResponseReader, for use wherever a
 * lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListReader : (ResponseReader) -> GetHomeVideoProgressQuery.AsList {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsList =
      GetHomeVideoProgressQuery.AsList.invoke(reader)
}

/*
 * Parses a Screens object by passing the ResponseReader to Screens.invoke, exposed as a reusable
 * singleton function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreensReader : Function1<ResponseReader, GetHomeVideoProgressQuery.Screens> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.Screens =
      GetHomeVideoProgressQuery.Screens.invoke(reader)
}

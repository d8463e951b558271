/*
 * Delegates series item parsing to AsListSeriesItem.invoke and exposes it as a function object for
 * reader calls that take lambdas.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSeriesItemReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListSeriesItem> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem =
      GetHomeVideoProgressQuery.AsListSeriesItem.invoke(reader)
}

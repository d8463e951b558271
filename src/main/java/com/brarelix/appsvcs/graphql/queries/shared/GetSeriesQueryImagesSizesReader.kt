/*
 * Reader function that builds a Sizes value by passing the ResponseReader to Sizes.invoke, usable
 * where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Sizes
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryImagesSizesReader : Function1<ResponseReader, Sizes> {
  override fun invoke(reader: ResponseReader): Sizes = Sizes.invoke(reader)
}

/*
 * Reader function that builds an AsListVideoItem1 by passing the ResponseReader to
 * AsListVideoItem1.invoke, so it can be given where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.AsListVideoItem1
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryItem1AsListVideoItem1Reader : Function1<ResponseReader,
    AsListVideoItem1> {
  override fun invoke(reader: ResponseReader): AsListVideoItem1 = AsListVideoItem1.invoke(reader)
}

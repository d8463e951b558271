/*
 * Turns a ResponseReader into an AsListSeriesItem1 by handing the reader unchanged to
 * AsListSeriesItem1.invoke, exposed as one shared function object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSeriesItem1
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListSeriesItem1Reader : (ResponseReader) -> AsListSeriesItem1 {
  override fun invoke(reader: ResponseReader): AsListSeriesItem1 = AsListSeriesItem1.invoke(reader)
}

/*
 * Function object reading an AsListVideoItem1 by handing the reader to AsListVideoItem1.invoke and
 * returning its result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListVideoItem1
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryItem1AsListVideoItem1Reader : (ResponseReader) -> AsListVideoItem1 {
  override fun invoke(reader: ResponseReader): AsListVideoItem1 = AsListVideoItem1.invoke(reader)
}

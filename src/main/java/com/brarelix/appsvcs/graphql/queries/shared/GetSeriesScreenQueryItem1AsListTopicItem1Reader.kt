/*
 * Function object reading an AsListTopicItem1 by handing the reader to AsListTopicItem1.invoke and
 * returning its result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListTopicItem1
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryItem1AsListTopicItem1Reader : (ResponseReader) -> AsListTopicItem1 {
  override fun invoke(reader: ResponseReader): AsListTopicItem1 = AsListTopicItem1.invoke(reader)
}

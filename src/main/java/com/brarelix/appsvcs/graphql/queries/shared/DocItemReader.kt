/*
 * Function object that reads one GetSeasonQuery.Item by delegating to Item.invoke on the given
 * reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocItemReader : ((ResponseReader) -> GetSeasonQuery.Item) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.Item = GetSeasonQuery.Item.invoke(reader)
}

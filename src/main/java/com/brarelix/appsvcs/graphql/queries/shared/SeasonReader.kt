/*
 * Wraps GetSeasonQuery.Season.invoke as a file-private, stateless function value that builds a
 * Season from a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

private object SharedSeasonReader : (ResponseReader) -> GetSeasonQuery.Season {
  override fun invoke(reader: ResponseReader): GetSeasonQuery.Season = GetSeasonQuery.Season.invoke(reader)
}

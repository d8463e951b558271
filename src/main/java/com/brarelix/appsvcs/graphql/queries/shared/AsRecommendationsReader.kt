/*
 * Wraps the AsRecommendations factory in a singleton function object; each call forwards the
 * ResponseReader unchanged and returns the parsed fragment.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecommendationsReader : (ResponseReader) -> GetHomeVideoProgressQuery.AsRecommendations {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsRecommendations =
      GetHomeVideoProgressQuery.AsRecommendations.invoke(reader)
}

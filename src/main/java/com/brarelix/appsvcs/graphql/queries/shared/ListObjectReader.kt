package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Used by GetSeasonQueryListsItemReader to turn each list element into a List.
 */
object ListObjectReader : ((ResponseReader) -> GetSeasonQuery.List) by { GetSeasonQuery.List.invoke(it) }

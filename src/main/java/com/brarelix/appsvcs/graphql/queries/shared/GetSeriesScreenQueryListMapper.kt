/*
 * Adapts GetSeriesScreenQuery.List.invoke to Apollo's ResponseFieldMapper, so a list object can be
 * parsed wherever a mapper is accepted.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.List
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * List here is the imported GetSeriesScreenQuery.List, not kotlin.collections.List.
 */
class GetSeriesScreenQueryListMapper : ResponseFieldMapper<List> {
  /**
   * Each call builds a new List from the reader's current object.
   */
  override fun map(responseReader: ResponseReader): List = List.invoke(responseReader)
}

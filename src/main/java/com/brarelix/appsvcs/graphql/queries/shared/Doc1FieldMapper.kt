/*
 * Maps a response reader to GetSeriesScreenQuery.Doc1 through Doc1.invoke, and returns the result
 * untyped as Any?.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Doc1FieldMapper: ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? = GetSeriesScreenQuery.Doc1.invoke(responseReader)
}

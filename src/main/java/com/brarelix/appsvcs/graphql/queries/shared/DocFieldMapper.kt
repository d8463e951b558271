/*
 * Maps a response reader to GetSeriesScreenQuery.Doc through Doc.invoke, and returns the result
 * untyped as Any?.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DocFieldMapper: ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? = GetSeriesScreenQuery.Doc.invoke(responseReader)
}

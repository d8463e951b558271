/*
 * Forwards the reader to GetSeasonQuery.Doc.invoke; the mapper is typed Any?, so callers get the
 * parsed Doc without its static type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryDocMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? = GetSeasonQuery.Doc.invoke(responseReader)
}

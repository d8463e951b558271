/*
 * Adapts AsSpecial.invoke to Apollo's ResponseFieldMapper interface as a stateless singleton that
 * all callers share.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Field mapper for AsSpecial; all parsing happens inside AsSpecial.invoke.
 */
object GetHomeVideoProgressQueryAsSpecialMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsSpecial> {
  /**
   * Passes the caller's reader on unchanged, and nothing here catches an exception thrown by
   * invoke.
   */
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsSpecial =
      GetHomeVideoProgressQuery.AsSpecial.invoke(responseReader)
}

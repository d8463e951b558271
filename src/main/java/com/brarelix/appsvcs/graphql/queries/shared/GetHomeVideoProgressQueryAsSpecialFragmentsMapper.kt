/*
 * Reads the Fragments of an AsSpecial in a GetHomeVideoProgressQuery response through
 * AsSpecial.Fragments.invoke, as one shared object instance without state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryAsSpecialFragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsSpecial.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsSpecial.Fragments =
      GetHomeVideoProgressQuery.AsSpecial.Fragments.invoke(responseReader)
}

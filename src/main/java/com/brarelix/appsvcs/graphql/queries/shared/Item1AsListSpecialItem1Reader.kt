/*
 * Exposes AsListSpecialItem1.invoke as a single function object; each call forwards the given
 * ResponseReader and returns the AsListSpecialItem1 built from it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSpecialItem1
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListSpecialItem1Reader : (ResponseReader) -> AsListSpecialItem1 {
  override fun invoke(reader: ResponseReader): AsListSpecialItem1 = AsListSpecialItem1.invoke(reader)
}

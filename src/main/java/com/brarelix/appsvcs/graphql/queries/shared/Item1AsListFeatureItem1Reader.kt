/*
 * Adapts AsListFeatureItem1.invoke into a singleton function value, so callers needing a
 * (ResponseReader) -> AsListFeatureItem1 can pass this object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListFeatureItem1
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListFeatureItem1Reader : (ResponseReader) -> AsListFeatureItem1 {
  override fun invoke(reader: ResponseReader): AsListFeatureItem1 = AsListFeatureItem1.invoke(reader)
}

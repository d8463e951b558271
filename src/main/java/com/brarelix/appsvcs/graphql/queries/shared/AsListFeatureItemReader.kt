/*
 * Turns AsListFeatureItem.invoke into a reusable function object that maps a ResponseReader
 * positioned on a feature item to its parsed model.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListFeatureItemReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListFeatureItem> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListFeatureItem =
      GetHomeVideoProgressQuery.AsListFeatureItem.invoke(reader)
}

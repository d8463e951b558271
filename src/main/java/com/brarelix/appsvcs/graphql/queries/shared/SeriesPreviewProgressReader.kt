/*
 * Builds the SeriesPreviewProgress fragment from a ResponseReader via its invoke, as a shared
 * function object that fragment reads can accept.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SeriesPreviewProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object SeriesPreviewProgressReader : Function1<ResponseReader, SeriesPreviewProgress> {
  override fun invoke(reader: ResponseReader): SeriesPreviewProgress =
      SeriesPreviewProgress.invoke(reader)
}

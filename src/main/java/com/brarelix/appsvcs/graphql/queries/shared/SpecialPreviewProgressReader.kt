/*
 * Forwards a ResponseReader to SpecialPreviewProgress.invoke, giving the fragment parser a
 * singleton Function1 form for reader calls.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SpecialPreviewProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object SpecialPreviewProgressReader : Function1<ResponseReader, SpecialPreviewProgress> {
  override fun invoke(reader: ResponseReader): SpecialPreviewProgress =
      SpecialPreviewProgress.invoke(reader)
}

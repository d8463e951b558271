/*
 * A function-style reader that returns a SeriesPreview.Summary built from the given
 * ResponseReader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SummaryReader : Function1<ResponseReader, SeriesPreview.Summary> {
  public override operator fun invoke(reader: ResponseReader): SeriesPreview.Summary =
      SeriesPreview.Summary(reader)
}

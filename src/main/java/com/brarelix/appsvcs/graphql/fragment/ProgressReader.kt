/*
 * A function-style reader that returns a SeriesPreview.Progress built from the given
 * ResponseReader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgressReader : Function1<ResponseReader, SeriesPreview.Progress> {
  public override operator fun invoke(reader: ResponseReader): SeriesPreview.Progress =
      SeriesPreview.Progress(reader)
}

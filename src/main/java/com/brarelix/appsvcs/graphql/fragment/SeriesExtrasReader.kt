/*
 * A function-style reader that yields SeriesPreview.SeriesExtras by constructing it from the
 * ResponseReader it is invoked with.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeriesExtrasReader : Function1<ResponseReader, SeriesPreview.SeriesExtras> {
  public override operator fun invoke(reader: ResponseReader): SeriesPreview.SeriesExtras =
      SeriesPreview.SeriesExtras(reader)
}

/*
 * A function-style reader that yields SeriesPreview.PrimaryVideo by constructing it from the
 * ResponseReader it is invoked with.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PrimaryVideoReader : Function1<ResponseReader, SeriesPreview.PrimaryVideo> {
  public override operator fun invoke(reader: ResponseReader): SeriesPreview.PrimaryVideo =
      SeriesPreview.PrimaryVideo(reader)
}

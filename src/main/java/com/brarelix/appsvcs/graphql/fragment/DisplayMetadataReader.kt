/*
 * A function-style reader that builds SeriesPreview.DisplayMetadata from a ResponseReader, for
 * callers that expect a plain function rather than a mapper.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DisplayMetadataReader : Function1<ResponseReader, SeriesPreview.DisplayMetadata> {
  public override operator fun invoke(reader: ResponseReader): SeriesPreview.DisplayMetadata =
      SeriesPreview.DisplayMetadata(reader)
}

/*
 * A function-style reader producing SeriesPreview.Images from a ResponseReader, built the same way
 * as in ImagesFieldMapper.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ImagesReader : Function1<ResponseReader, SeriesPreview.Images> {
  public override operator fun invoke(reader: ResponseReader): SeriesPreview.Images = SeriesPreview.Images(reader)
}

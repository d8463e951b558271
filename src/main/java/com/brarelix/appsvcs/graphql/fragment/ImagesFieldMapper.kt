/*
 * Maps a ResponseReader to SeriesPreview.Images by handing the reader directly to the Images
 * constructor, as ResponseFieldMapper requires.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ImagesFieldMapper : ResponseFieldMapper<SeriesPreview.Images> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.Images = SeriesPreview.Images(responseReader)
}

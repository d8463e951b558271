/*
 * Maps a ResponseReader to a complete SeriesPreview by passing the reader to the top-level
 * SeriesPreview constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesPreviewFieldMapper : ResponseFieldMapper<SeriesPreview> {
  public override fun map(responseReader: ResponseReader): SeriesPreview = SeriesPreview(responseReader)
}

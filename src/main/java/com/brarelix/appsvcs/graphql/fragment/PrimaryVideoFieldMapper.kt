/*
 * Implements ResponseFieldMapper for SeriesPreview.PrimaryVideo, so each call to map constructs a
 * new object from the supplied reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PrimaryVideoFieldMapper : ResponseFieldMapper<SeriesPreview.PrimaryVideo> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.PrimaryVideo =
      SeriesPreview.PrimaryVideo(responseReader)
}

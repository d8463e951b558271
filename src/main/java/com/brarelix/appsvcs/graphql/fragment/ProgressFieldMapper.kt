/*
 * Maps a ResponseReader to SeriesPreview.Progress by passing the reader directly to the Progress
 * constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgressFieldMapper : ResponseFieldMapper<SeriesPreview.Progress> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.Progress = SeriesPreview.Progress(responseReader)
}

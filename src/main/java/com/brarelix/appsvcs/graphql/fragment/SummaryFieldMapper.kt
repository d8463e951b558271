/*
 * Maps a ResponseReader to SeriesPreview.Summary by passing the reader directly to the Summary
 * constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SummaryFieldMapper : ResponseFieldMapper<SeriesPreview.Summary> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.Summary = SeriesPreview.Summary(responseReader)
}

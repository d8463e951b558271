/*
 * Implements ResponseFieldMapper for SeriesPreview.SeriesExtras, so each call to map constructs a
 * new object from the supplied reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesExtrasFieldMapper : ResponseFieldMapper<SeriesPreview.SeriesExtras> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.SeriesExtras = SeriesPreview.SeriesExtras(responseReader)
}

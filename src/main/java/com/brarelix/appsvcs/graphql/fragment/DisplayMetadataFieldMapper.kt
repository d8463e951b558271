/*
 * Adapts SeriesPreview.DisplayMetadata to Apollo's ResponseFieldMapper interface by passing the
 * whole ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DisplayMetadataFieldMapper : ResponseFieldMapper<SeriesPreview.DisplayMetadata> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.DisplayMetadata =
      SeriesPreview.DisplayMetadata(responseReader)
}

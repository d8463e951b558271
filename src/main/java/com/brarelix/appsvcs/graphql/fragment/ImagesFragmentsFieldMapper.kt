/*
 * Maps a ResponseReader to the Fragments type nested inside SeriesPreview.Images by passing the
 * reader unchanged to its constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ImagesFragmentsFieldMapper : ResponseFieldMapper<SeriesPreview.Images.Fragments> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.Images.Fragments =
      SeriesPreview.Images.Fragments(responseReader)
}

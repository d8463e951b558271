/*
 * A function-style reader that builds an ImagesPreview by passing the given ResponseReader to its
 * constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ImagesPreviewReader : Function1<ResponseReader, ImagesPreview> {
  public override operator fun invoke(reader: ResponseReader): ImagesPreview =
      ImagesPreview(reader)
}

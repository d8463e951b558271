/*
 * Reader function that builds a VideoDetails fragment by passing the ResponseReader to
 * VideoDetails.invoke, usable wherever a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.VideoDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryDoc2FragmentsVideoDetailsReader : Function1<ResponseReader,
    VideoDetails> {
  override fun invoke(reader: ResponseReader): VideoDetails = VideoDetails.invoke(reader)
}

/*
 * Function object reading a nested object into VideoDetails.Episode through that type's
 * constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsEpisodeReader : (ResponseReader) -> VideoDetails.Episode {
  override fun invoke(reader: ResponseReader) = VideoDetails.Episode(reader)
}

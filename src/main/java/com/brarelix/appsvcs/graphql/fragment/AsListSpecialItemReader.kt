package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Plain function wrapper over the special item companion; internal, so visible only within this
 * module.
 */
internal object AsListSpecialItemReader : Function1<ResponseReader, FeaturePlaylist.AsListSpecialItem> {
  /**
   * Reads a [FeaturePlaylist.AsListSpecialItem] from [reader].
   *
   * @param reader a reader over the response object.
   * @return the read [FeaturePlaylist.AsListSpecialItem].
   */
  override fun invoke(reader: ResponseReader): FeaturePlaylist.AsListSpecialItem =
    FeaturePlaylist.AsListSpecialItem.invoke(reader)
}

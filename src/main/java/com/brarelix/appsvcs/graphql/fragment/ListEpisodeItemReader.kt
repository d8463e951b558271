/*
 * Function1 singleton that builds a ListEpisodeItem from a reader by calling its companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListEpisodeItemReader : Function1<ResponseReader, ListEpisodeItem> {
  public override fun invoke(reader: ResponseReader): ListEpisodeItem = ListEpisodeItem.invoke(reader)
}

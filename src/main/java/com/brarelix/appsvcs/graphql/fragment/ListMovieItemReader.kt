/*
 * Builds a ListMovieItem from a reader as a Function1, delegating entirely to its companion
 * invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListMovieItemReader : Function1<ResponseReader, ListMovieItem> {
  public override fun invoke(reader: ResponseReader): ListMovieItem = ListMovieItem.invoke(reader)
}

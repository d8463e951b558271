/*
 * Stateless function object that turns a reader into a ListSeriesItem through its companion
 * invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListSeriesItemReader : Function1<ResponseReader, ListSeriesItem> {
  public override fun invoke(reader: ResponseReader): ListSeriesItem = ListSeriesItem.invoke(reader)
}

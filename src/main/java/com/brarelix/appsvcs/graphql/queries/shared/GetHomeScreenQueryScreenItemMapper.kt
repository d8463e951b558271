/*
 * Lets Apollo build GetHomeScreenQuery.ScreenItem from a response: this stateless singleton passes
 * the reader unchanged to ScreenItem.invoke and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object GetHomeScreenQueryScreenItemMapper : ResponseFieldMapper<GetHomeScreenQuery.ScreenItem> {
  public override fun map(responseReader: ResponseReader): GetHomeScreenQuery.ScreenItem =
      GetHomeScreenQuery.ScreenItem.invoke(responseReader)
}

/*
 * Lets Apollo build GetHomeScreenQuery.Screens from a response: this stateless singleton passes
 * the reader unchanged to Screens.invoke and returns that value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object GetHomeScreenQueryScreensMapper : ResponseFieldMapper<GetHomeScreenQuery.Screens> {
  public override fun map(responseReader: ResponseReader): GetHomeScreenQuery.Screens =
      GetHomeScreenQuery.Screens.invoke(responseReader)
}

/*
 * Wraps GetHomeScreenQuery.Doc parsing in a singleton function value that forwards each
 * ResponseReader to Doc's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListFeatureItem1DocReader : Function1<ResponseReader, GetHomeScreenQuery.Doc> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.Doc {
    return GetHomeScreenQuery.Doc.invoke(reader)
  }
}

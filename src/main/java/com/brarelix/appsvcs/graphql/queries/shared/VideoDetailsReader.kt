/*
 * A function object that reads the VideoDetails fragment: it passes the ResponseReader to
 * VideoDetails.invoke and returns the result as is, with no checks.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.VideoDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsReader : Function1<ResponseReader, com.brarelix.appsvcs.graphql.fragment.VideoDetails> {
  override fun invoke(reader: ResponseReader): com.brarelix.appsvcs.graphql.fragment.VideoDetails =
      VideoDetails.invoke(reader)
}

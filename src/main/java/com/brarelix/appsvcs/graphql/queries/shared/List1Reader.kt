package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses one List1 object; GetSeriesQueryList1ItemReader applies it to each list element.
 */
internal object List1Reader : Function1<ResponseReader, GetSeriesQuery.List1> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.List1.Companion.invoke(reader)
}

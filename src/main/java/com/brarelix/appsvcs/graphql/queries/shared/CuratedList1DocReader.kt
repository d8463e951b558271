/*
 * Singleton function that builds GetSeriesQuery.Doc3 from a ResponseReader through Doc3.invoke,
 * and fits wherever a (ResponseReader) -> Doc3 function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object CuratedList1DocReader : Function1<ResponseReader, GetSeriesQuery.Doc3> {
    override fun invoke(reader: ResponseReader): GetSeriesQuery.Doc3 = GetSeriesQuery.Doc3.invoke(reader)
}

/*
 * Module-internal singleton that turns a ResponseReader into GetSeriesQuery.Doc by delegating all
 * reading to Doc.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object CuratedListDocReader : Function1<ResponseReader, GetSeriesQuery.Doc> {
    override fun invoke(reader: ResponseReader): GetSeriesQuery.Doc = GetSeriesQuery.Doc.invoke(reader)
}

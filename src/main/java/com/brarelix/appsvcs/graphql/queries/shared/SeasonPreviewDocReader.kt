/*
 * Singleton function that builds GetSeriesQuery.Doc4 from a ResponseReader by delegating entirely
 * to Doc4.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeasonPreviewDocReader : Function1<ResponseReader, GetSeriesQuery.Doc4> {
    override fun invoke(reader: ResponseReader): GetSeriesQuery.Doc4 = GetSeriesQuery.Doc4.invoke(reader)
}

/*
 * Internal function value: given a ResponseReader, it returns the
 * GetHomeVideoProgressQuery.AsSeries built from that reader by the AsSeries call.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetHomeVideoProgressQueryItem2AsSeriesReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsSeries> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsSeries = GetHomeVideoProgressQuery.AsSeries(reader)
}

/*
 * Singleton Function1 that builds a GetHomeVideoProgressQuery.Location from a ResponseReader by
 * delegating to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object LocationReader : Function1<ResponseReader, GetHomeVideoProgressQuery.Location> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.Location =
            GetHomeVideoProgressQuery.Location.invoke(reader)
}

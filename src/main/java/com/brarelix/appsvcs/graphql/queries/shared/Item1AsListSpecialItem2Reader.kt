/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListSpecialItem2 by
 * handing the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListSpecialItem2Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListSpecialItem2> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListSpecialItem2 = GetHomeVideoProgressQuery.AsListSpecialItem2(reader)
}

/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListVideoItem2 by handing
 * the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListVideoItem2Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListVideoItem2> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListVideoItem2 = GetHomeVideoProgressQuery.AsListVideoItem2(reader)
}

/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListVideoItem1 by handing
 * the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListVideoItem1Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListVideoItem1> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListVideoItem1 = GetHomeVideoProgressQuery.AsListVideoItem1(reader)
}
